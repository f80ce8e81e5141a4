/*
 * Gson request body for a password reset; userOTPId is sent under the same "id" key that
 * RequestOTPResponse reads.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class ResetPasswordBody(
    @SerializedName("password")
    var password: String?,
    @SerializedName("id")
    var userOTPId: String?,
)
