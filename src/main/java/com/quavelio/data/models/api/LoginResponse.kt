package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * All token fields are nullable, so callers must handle a response missing any of them.
 */
data class LoginResponse(
    @b_2("access_token")
    val accessToken: String?,
    @b_2("expires_in")
    val expiresIn: Int?,
    @b_2("refresh_token")
    val refreshToken: String?,
    @b_2("token_type")
    val tokenType: String?

) : IdentityResponse()
