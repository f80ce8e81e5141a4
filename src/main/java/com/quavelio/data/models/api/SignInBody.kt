/*
 * Holds the sign-in request body that Gson serializes. The caller supplies username and password,
 * while the client, scope, response type and grant type fields come prefilled by defaults. equals,
 * hashCode and toString cover all seven fields.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Only username and password lack defaults, so SignInBody(user, pass) builds a complete body.
 * granttype defaults to password, and scope is a space-separated list that Gson sends as one
 * string.
 */
class SignInBody(
    @SerializedName("username")
    private var username: String,
    @SerializedName("password")
    private var password: String,
    @SerializedName("clientId")
    private var clientId: String = "YOUR_CLIENT_ID",
    @SerializedName("scope")
    private var scope: String = "openid profile WebApi offline_access",
    @SerializedName("responsetype")
    private var responsetype: String = "code",
    @SerializedName("clientSecret")
    private var clientSecret: String = "YOUR_CLIENT_SECRET",
    @SerializedName("granttype")
    private var granttype: String = "password"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInBody) return false

        if (username != other.username) return false
        if (password != other.password) return false
        if (clientId != other.clientId) return false
        if (scope != other.scope) return false
        if (responsetype != other.responsetype) return false
        if (clientSecret != other.clientSecret) return false
        if (granttype != other.granttype) return false

        return true
    }

    /**
     * Combines all seven fields with factor 31. No field is nullable, so no null check is needed.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + responsetype.hashCode()
        result = 31 * result + clientSecret.hashCode()
        result = 31 * result + granttype.hashCode()
        return result
    }

    override fun toString(): String {
        return "SignInBody(username=$username, password=$password, clientId=$clientId, scope=$scope, responsetype=$responsetype, clientSecret=$clientSecret, granttype=$granttype)"
    }


}
