/*
 * Holds the claims of a token payload as one flat Gson-mapped object, with each property bound to
 * its JSON key by @SerializedName rather than by its Kotlin name. Every constructor parameter has
 * a default, so Kotlin emits a no-argument constructor; Gson then leaves absent claims as empty
 * strings, empty lists or zero.
 */
package com.quavelio.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, because Gson
 * finds the fields by reflection at run time.
 */
@Keep
data class JWTDecoded(
    @SerializedName("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier")
    val nameIdentifier: String = "",
    @SerializedName("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/name")
    val claimsName: String = "",
    @SerializedName("portalType")
    val portalType: String = "",
    @SerializedName("sub")
    val sub: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("aspNetIdentitySecurityStamp")
    val aspNetIdentitySecurityStamp: String = "",
    @SerializedName("amr")
    val amr: List<String> = listOf(),
    @SerializedName("iss")
    val iss: String = "",
    @SerializedName("clientId")
    val clientId: String = "",
    @SerializedName("policyid")
    val policyid: String = "",
    @SerializedName("authTime")
    val authTime: Int = 0,
    @SerializedName("scope")
    val scope: List<String> = listOf(),
    @SerializedName("exp")
    val exp: Int = 0,
    @SerializedName("tenant")
    val tenant: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("dateOfBirth")
    val dateOfBirth: String = "",
    @SerializedName("givenName")
    val givenName: String = "",
    @SerializedName("userName")
    val userName: String = "",
    @SerializedName("nbf")
    val nbf: Int = 0,
    @SerializedName("idp")
    val idp: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("insuredId")
    val insuredId: String = "",
    @SerializedName("planid")
    val planid: String = "",
    @SerializedName("phone_number")
    val phoneNumber: String = ""
)
