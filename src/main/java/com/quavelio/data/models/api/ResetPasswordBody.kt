package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable; the "id" key is held in userOTPId.
 */
data class ResetPasswordBody(
    @b_2("password")
    var password: String?,
    @b_2("id")
    var userOTPId: String?,
)
