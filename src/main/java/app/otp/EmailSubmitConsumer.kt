/*
 * Handles an email submit on the request-OTP screen. It hides the keyboard and clears focus, then
 * either shows the validation error or starts the OTP request.
 */
package app.otp

import androidx.lifecycle.viewModelScope
import com.quavelio.R
import com.quavelio.ui.forgotPassword.view.RequestOTPFragment
import kotlinx.coroutines.launch
import app.rx.EventConsumer
import app.util.LiveDataUtils
import app.util.ViewUtils

class EmailSubmitConsumer(
    private val fragment: RequestOTPFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.hideKeyboard()
        fragment.binding.etEmail.clearFocus()

        // A null validity value is treated as invalid too.
        if (fragment.viewModel.isEmailValid.value != true) {
            val textView = fragment.binding.emailValidationTv
            ViewUtils.show(textView)
            fragment.binding.root.announceForAccessibility(fragment.getString(R.string.invalid_email))
        } else {
            val viewModel = fragment.viewModel
            // Loading is posted before the launch so observers switch to the busy state before the
            // request result arrives.
            LiveDataUtils.postLoading(viewModel.requestOtpState)
            viewModel.viewModelScope.launch { viewModel.requestOtp() }
        }
    }
}
