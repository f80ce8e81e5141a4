/*
 * Sends the given code with the view model's phoneNumber for validation; on success it posts the
 * body to otpResponse, throwing if the body is null, and on an error it posts that response.
 */
package app.resetpassword

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.ValidateOtpBody
import com.quavelio.data.network.adapters.NetworkResponse

suspend fun validateOtp(viewModel: OtpViewModel, otp: String) {

    val result = viewModel.authenticationRepository.validateOtp(ValidateOtpBody(otp, viewModel.phoneNumber))
    if (result is NetworkResponse.Success) {
        viewModel.otpResponse.postSuccess(result.body!!)
    } else if (result is NetworkResponse.ErrorResponse) {
        viewModel.otpResponse.postResult(result)
    }
}
