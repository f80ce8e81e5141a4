/*
 * Drives the OTP screen from the verification response. Loading disables the title text and shows
 * progress. Success navigates to password reset with the returned OTP id. Error re-enables input
 * and shows a banner.
 */
package app.otp

import androidx.lifecycle.Observer
import com.quavelio.R
import com.quavelio.data.models.api.RequestOTPResponse
import com.quavelio.ui.forgotPassword.view.OTPFragment
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils

class OtpResponseObserver(
    private val fragment: OTPFragment
) : Observer<Resource<RequestOTPResponse>?> {
    override fun onChanged(resource: Resource<RequestOTPResponse>?) {
        resource?.let {
            when (it.state) {
                ResourceState.Loading -> {
                    fragment.binding.titleText.isEnabled = false
                    ViewUtils.show(fragment.binding.progressBar)
                }
                ResourceState.Success -> {
                    ViewUtils.hide(fragment.binding.progressBar)
                    val response = it.data
                    // Navigation happens only when the response carries a userOTP; otherwise
                    // success just hides the progress bar and leaves the screen as it is.
                    response?.userOTP?.let { userOTP ->
                        val directions = ActionOtpToResetPassword()
                            .apply {
                                // The reset screen receives the value under the key userOTPId.
                                arguments["userOTPId"] = userOTP
                            }
                        fragment.navigationManager.navigate(directions, null, false, false)
                    }
                }
                ResourceState.Error -> {
                    // Codes "902" and "903" share the wrong-code message and "901" gets the
                    // attempts message; anything else, including null, falls back to the
                    // enter-code prompt.
                    val errorMessage =
                        when (it.failure?.errorMessage) {
                            "902" -> fragment.getString(R.string.error_wrong_otp)
                            "903" -> fragment.getString(R.string.error_wrong_otp)
                            "901" -> fragment.getString(R.string.error_attempts_exceeded)
                            else -> fragment.getString(R.string.error_enter_otp)
                        }

                    fragment.binding.titleText.isEnabled = true
                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.notifyResource(it, ErrorBannerState(errorMessage))
                }
            }
        }
    }
}
