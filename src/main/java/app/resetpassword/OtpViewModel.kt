package app.resetpassword

import app.auth2.OtpViewModel as BaseOtpViewModel
import network.AuthenticationRepository

/**
 * The repository is public so the top-level job functions can reach it. The result fields are
 * inherited from BaseOtpViewModel.
 */
class OtpViewModel(val authenticationRepository: AuthenticationRepository) : BaseOtpViewModel() {
    /** Result of the code check ([otpResponse]), under the name the OTP screen uses. */
    val verifyOtpState get() = otpResponse

    /** Result of a resend ([resendResult]), under the name the OTP screen uses. */
    val resendOtpState get() = resendResult

    /** Checks the code held in [phoneNumber] for [email] (see the top-level validateOtp). */
    suspend fun validateOtp(email: String) = app.resetpassword.validateOtp(this, email)

    /** Sends a new code to [email] (see the top-level resendOtp). */
    suspend fun resendOtp(email: String) = app.resetpassword.resendOtp(this, email)
}
