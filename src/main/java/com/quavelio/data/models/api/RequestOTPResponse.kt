package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * The "id" key is held in userOTP, so the property name differs from it.
 */
data class RequestOTPResponse(
    @b_2("id")
    val userOTP: String?,
)
