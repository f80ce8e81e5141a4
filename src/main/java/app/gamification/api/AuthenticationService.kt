/*
 * Retrofit declarations for the identity server's account calls. Retrofit builds the
 * implementation: each suspend method sends one POST and returns a NetworkResponse typed by its
 * success body and its error body, with Void where a success carries no body to parse. Paths are
 * relative and resolve against the base URL the Retrofit instance is built with.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.LoginResponse
import com.quavelio.data.models.api.RequestOTPBody
import com.quavelio.data.models.api.RequestOTPResponse
import com.quavelio.data.models.api.ResendActivationEmailBody
import com.quavelio.data.models.api.ResetPasswordBody
import com.quavelio.data.models.api.SignInBody
import com.quavelio.data.models.api.UserRegistration
import com.quavelio.data.models.api.ValidateOtpBody
import com.quavelio.data.models.api.ValidationResponse
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Account endpoints of the identity server: sign-in, registration, password reset and token
 * revocation.
 */
interface AuthenticationService {

    /**
     * The JSON endpoints set Content-Type explicitly; the body object is serialized by the
     * converter the Retrofit instance is configured with.
     */
    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/login")
    suspend fun signIn(@Body body: SignInBody): NetworkResponse<LoginResponse, ErrorModel>

    /**
     * A success has no body, so only a failure carries data, as an ErrorModel.
     */
    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/activation/resend")
    suspend fun resendActivationEmail(@Body body: ResendActivationEmailBody): NetworkResponse<Void, ErrorModel>

    /**
     * A rejected registration answers with a list of ValidationResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/register")
    suspend fun register(@Body body: UserRegistration): NetworkResponse<Void, List<ValidationResponse>>

    /**
     * The three password calls share the identity/api/accounts/password path; only validateOtp
     * returns a body, a RequestOTPResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/password/otp")
    suspend fun requestOtp(@Body body: RequestOTPBody): NetworkResponse<Void, ErrorModel>

    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/password/otp/validate")
    suspend fun validateOtp(@Body body: ValidateOtpBody): NetworkResponse<RequestOTPResponse, ErrorModel>

    /**
     * As with requestOtp, a success carries nothing but its status.
     */
    @Headers("Content-Type: application/json")
    @POST("identity/api/accounts/password/reset")
    suspend fun resetPassword(@Body body: ResetPasswordBody): NetworkResponse<Void, ErrorModel>

    /**
     * Revokes the given token (form-encoded, like LoginApi.requestToken). A plain Call, so the
     * caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("identity/connect/revocation")
    fun refreshToken(
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String,
        @Field("token_type_hint") tokenTypeHint: String,
        @Field("client_id") clientId: String,
        @Field("user_id") userId: String
    ): Call<Void?>
}
