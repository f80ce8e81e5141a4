/*
 * Requests a code for the view model's current email and posts the outcome to resendResult:
 * success as Unit, an error response as is; other results post nothing.
 */
package app.resetpassword

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.RequestOTPBody
import com.quavelio.data.network.adapters.NetworkResponse

suspend fun requestOtp(viewModel: RequestOtpViewModel) {

    val result = viewModel.authenticationRepository.requestOtp(RequestOTPBody(viewModel.email.value))
    if (result is NetworkResponse.Success) {
        viewModel.resendResult.postSuccess(Unit)
    } else if (result is NetworkResponse.ErrorResponse) {
        viewModel.resendResult.postResult(result)
    }
}
