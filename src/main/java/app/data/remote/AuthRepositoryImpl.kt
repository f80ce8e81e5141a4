/*
 * Forwards each authentication request to AuthenticationService and returns the service's result
 * as is, so status and error mapping live in the NetworkResponse adapter, not here. The suspend
 * methods return a NetworkResponse whose error side is ErrorModel, except register, whose errors
 * come back as a list of ValidationResponse. refreshToken is the only method that does not
 * suspend, and it returns a Retrofit Call that has not yet run.
 */
package app.data.remote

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
import app.gamification.api.AuthenticationService
import network.AuthenticationRepository
import retrofit2.Call

/**
 * Thin delegation to AuthenticationService; every call sends its body unchanged.
 */
class AuthRepositoryImpl(private val authenticationService: AuthenticationService) :
    AuthenticationRepository {
    override suspend fun signIn(body: SignInBody): NetworkResponse<LoginResponse, ErrorModel> =
        authenticationService.signIn(body)

    override suspend fun resendActivationEmail(body: ResendActivationEmailBody): NetworkResponse<Void, ErrorModel> =
        authenticationService.resendActivationEmail(body)

    override suspend fun register(registration: UserRegistration): NetworkResponse<Void, List<ValidationResponse>> =
        authenticationService.register(registration)

    override suspend fun requestOtp(body: RequestOTPBody): NetworkResponse<Void, ErrorModel> =
        authenticationService.requestOtp(body)

    override suspend fun validateOtp(body: ValidateOtpBody): NetworkResponse<RequestOTPResponse, ErrorModel> =
        authenticationService.validateOtp(body)

    override suspend fun resetPassword(body: ResetPasswordBody): NetworkResponse<Void, ErrorModel> =
        authenticationService.resetPassword(body)

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call. Besides the token,
     * it passes fixed strings for the client credential, the grant type and the client name, and a
     * null clientId is sent as an empty string.
     */
    override fun refreshToken(token: String, clientId: String?): Call<Void?> =
        authenticationService.refreshToken("YOUR_CLIENT_SECRET", token, "refresh_token", "Gamification", clientId ?: "")
}
