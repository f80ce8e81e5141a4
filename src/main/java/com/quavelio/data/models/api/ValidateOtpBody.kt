package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * [ValidateOtpBody] Holds the request body for validating an OTP
 */
data class ValidateOtpBody(
    @SerializedName("email")
    val email: String?,
    @SerializedName("oTP")
    val otpCode: String?
)
