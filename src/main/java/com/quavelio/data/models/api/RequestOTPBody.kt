/*
 * Gson request body asking for a one-time password for an email, which may be null.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class RequestOTPBody(
    @SerializedName("email")
    val email: String?,
)
