/*
 * Holds the token fields of a login reply, mapping snake_case JSON keys such as access_token onto
 * camelCase properties, all nullable.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?

) : IdentityResponse()
