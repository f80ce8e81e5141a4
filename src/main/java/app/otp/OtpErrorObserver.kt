/*
 * Reacts to the OTP send-request state on the OTP screen. Loading shows the progress bar and
 * disables the input's title text. Success hides the bar and starts the resend timer. Error
 * re-enables the input and reports a banner message.
 */
package app.otp

import androidx.lifecycle.Observer
import com.quavelio.R
import com.quavelio.ui.forgotPassword.view.OTPFragment
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils

class OtpErrorObserver(
    private val fragment: OTPFragment
) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        resource?.let {
            when (it.state) {
                ResourceState.Loading -> {
                    ViewUtils.show(fragment.binding.progressBar)
                    fragment.binding.inputField.binding.titleText.isEnabled = false
                }
                ResourceState.Success -> {
                    ViewUtils.hide(fragment.binding.progressBar)
                    // The input stays disabled after success; only the error branch re-enables it.
                    fragment.binding.inputField.binding.titleText.isEnabled = false
                    fragment.startResendTimer()
                }
                ResourceState.Error -> {
                    var errorMessage = fragment.getString(R.string.error_request_otp)
                    // Codes "900" and "901" pick specific strings; any other value, including
                    // null, keeps the generic request error.
                    when (it.failure?.errorMessage) {
                        "900" ->
                            errorMessage = fragment.getString(R.string.error_email_not_found)
                        "901" ->
                            errorMessage = fragment.getString(R.string.error_attempts_exceeded)
                    }
                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.binding.inputField.binding.titleText.isEnabled = true
                    fragment.notifyResource(it, ErrorBannerState(errorMessage))
                }
            }
        }
    }
}
