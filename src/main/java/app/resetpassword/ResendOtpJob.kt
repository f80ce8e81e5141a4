/*
 * Asks the repository for a new code for the given email and posts success or the error response
 * to resendResult; other outcomes post nothing.
 */
package app.resetpassword

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.RequestOTPBody
import com.quavelio.data.network.adapters.NetworkResponse

suspend fun resendOtp(viewModel: OtpViewModel,email : String) {
    val result = viewModel.authenticationRepository.requestOtp(RequestOTPBody(email))
    if (result is NetworkResponse.Success) {
        viewModel.resendResult.postSuccess(Unit)
    } else if (result is NetworkResponse.ErrorResponse) {
        viewModel.resendResult.postResult(result)
    }
}
