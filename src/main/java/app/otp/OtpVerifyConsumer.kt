/*
 * Hides the keyboard, then validates the entered OTP against the email from the navigation
 * arguments; without an email nothing is posted or launched.
 */
package app.otp

import androidx.lifecycle.viewModelScope
import com.quavelio.ui.forgotPassword.view.OTPFragment
import kotlinx.coroutines.launch
import app.rx.EventConsumer
import app.util.LiveDataUtils

class OtpVerifyConsumer(
    private val fragment: OTPFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.hideKeyboard()
        val email = fragment.arguments?.let { OTPFragmentArgs.fromBundle(it) }?.email
        email?.let {
            val viewModel = fragment.viewModel
            // Loading is posted first so observers disable input before the validation result
            // comes back.
            LiveDataUtils.postLoading(viewModel.verifyOtpState)
            viewModel.viewModelScope.launch { viewModel.validateOtp(email) }
        }
    }
}
