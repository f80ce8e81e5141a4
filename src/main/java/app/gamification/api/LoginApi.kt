/*
 * Requests a token from the identity token endpoint using a refresh token and client credentials.
 */
package app.gamification.api

import com.quavelio.data.models.api.LoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    
    /**
     * All six values are sent as form-encoded fields, and the caller chooses the grant type. The
     * Call sends nothing until it is executed or enqueued.
     */
    @FormUrlEncoded
    @POST("identity/connect/token")
    fun requestToken(
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String,
        @Field("response_type") responseType: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String
    ): Call<LoginResponse>
}
