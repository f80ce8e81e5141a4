package com.quavelio.ble.utils

import com.google.gson.annotations.SerializedName

/**
 * The bottle's default ("old") password and the latest one set on it, stored as JSON in the
 * bottle preferences. Only the latest password can be null.
 */
data class PasswordPair(
    @SerializedName("defaultPassword") val defaultPassword: String = "",
    @SerializedName("latestPassword") val latestPassword: String? = null
)
