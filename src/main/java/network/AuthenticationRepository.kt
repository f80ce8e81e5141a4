package network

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

/**
 * Sign-in, registration, password reset and token revocation calls.
 */
interface AuthenticationRepository {
    suspend fun signIn(body: SignInBody): NetworkResponse<LoginResponse, ErrorModel>

    suspend fun resendActivationEmail(body: ResendActivationEmailBody): NetworkResponse<Void, ErrorModel>

    suspend fun register(registration: UserRegistration): NetworkResponse<Void, List<ValidationResponse>>

    suspend fun requestOtp(body: RequestOTPBody): NetworkResponse<Void, ErrorModel>

    suspend fun validateOtp(body: ValidateOtpBody): NetworkResponse<RequestOTPResponse, ErrorModel>

    suspend fun resetPassword(body: ResetPasswordBody): NetworkResponse<Void, ErrorModel>

    /**
     * Returns an unexecuted Call; the caller executes or enqueues it.
     */
    fun refreshToken(token: String, clientId: String?): Call<Void?>

    /** Name the sign-in screen uses for [resendActivationEmail]. */
    suspend fun resendActivation(body: ResendActivationEmailBody): NetworkResponse<Void, ErrorModel> =
        resendActivationEmail(body)

    /** Name the sign-out callers use for [refreshToken]: revokes [token]; [userId] goes out as the user id field. */
    fun revokeToken(token: String, userId: String?): Call<Void?> = refreshToken(token, userId)
}
