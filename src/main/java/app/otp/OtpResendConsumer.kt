/*
 * Resends the OTP to the email in the arguments, posting loading before it launches the request in
 * the view model scope.
 */
package app.otp

import androidx.lifecycle.viewModelScope
import com.quavelio.ui.forgotPassword.view.OTPFragment
import kotlinx.coroutines.launch
import app.rx.EventConsumer
import app.util.LiveDataUtils

class OtpResendConsumer(
    private val fragment: OTPFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        // With no arguments or no email, the event is ignored and no loading state is posted.
        val email = fragment.arguments?.let { OTPFragmentArgs.fromBundle(it) }?.email
        email?.let {
            val viewModel = fragment.viewModel
            LiveDataUtils.postLoading(viewModel.resendOtpState)
            viewModel.viewModelScope.launch { viewModel.resendOtp(email) }
        }
    }
}
