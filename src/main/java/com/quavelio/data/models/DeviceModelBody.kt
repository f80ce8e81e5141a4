package com.quavelio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Request body naming an external health device by its source key (e.g. "fitbit"), with the
 * OAuth authorization code when there is one.
 */
data class DeviceModelBody(
    @SerializedName("code") val code: String? = null,
    @SerializedName("externalDevice") val externalDevice: String
)
