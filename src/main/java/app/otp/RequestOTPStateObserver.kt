/*
 * Drives the request-OTP screen from a stream of Resource states, and ignores null values. Loading
 * disables the button and shows progress. Success moves on to the OTP step with the entered email.
 * Error re-enables the button and posts an error banner.
 */
package app.otp

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.forgotPassword.view.RequestOTPFragment

class RequestOTPStateObserver(private val fragment : RequestOTPFragment):Observer<Resource<*>?>{
    override fun onChanged(t: Resource<*>?) {
        t?.let {
            when(it.state){
                ResourceState.Loading -> {
                    fragment.binding.button.isEnabled = false
                    ViewUtils.show(fragment.binding.progressBar)
                }

                ResourceState.Success -> {

                    ViewUtils.hide(fragment.binding.progressBar)

                    // The email is read from the field when Success arrives and passed under the
                    // key "email" in the navigation action's arguments.
                    val data = ActionRequestOtpToOtp().apply {
                        arguments["email"] = fragment.binding.etEmail.text.toString()
                    }

                    fragment.navigationManager.navigate(data, null, false, false)
                }

                ResourceState.Error -> {
                    var error = fragment.getString(R.string.error_request_otp)
                   // A null failure or any other code keeps the generic request error; "900" and
                   // "901" swap in the email-not-found and attempts-exceeded messages.
                   when(it.failure?.errorMessage){
                       "900"->{
                        error = fragment.getString(R.string.error_email_not_found)

                    }
                       "901"->{
                        error = fragment.getString(R.string.error_attempts_exceeded)
                    }
                   }
                    // Re-enabling the button lets the user retry after the failure.
                    fragment.binding.button.isEnabled = true
                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.notifyResource(it, ErrorBannerState(error))
                }

            }
        }
    }
}
