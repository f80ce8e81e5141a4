package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * email is nullable, so this body can be built without an address.
 */
data class RequestOTPBody(
    @b_2("email")
    val email: String?,
)
