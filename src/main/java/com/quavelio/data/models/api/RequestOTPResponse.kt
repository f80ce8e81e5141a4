/*
 * Gson response model that reads the JSON "id" field into the nullable userOTP.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class RequestOTPResponse(
    @SerializedName("id")
    val userOTP: String?,
)
