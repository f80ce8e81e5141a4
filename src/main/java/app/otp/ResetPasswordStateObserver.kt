/*
 * Maps the reset request's Resource state onto the reset-password screen, ignoring null values.
 * Loading locks the form behind a progress bar. Success shows a confirmation dialog. Error unlocks
 * the form and posts a banner.
 */
package app.otp

import androidx.lifecycle.Observer
import app.bottle2.DialogHelper
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment

class ResetPasswordStateObserver(private val fragment : ResetPasswordFragment):Observer<Resource<*>?>{
    override fun onChanged(t: Resource<*>?) {
        t?.let {
            when(it.state){
                ResourceState.Loading -> {
                    // The keyboard is dismissed and submit disabled, so no second submission can
                    // start while Loading.
                    fragment.hideKeyboard()
                    fragment.binding.submitButton.isEnabled = false
                    ViewUtils.show(fragment.binding.progressBar)
                }

                ResourceState.Success -> {
                    ViewUtils.hide(fragment.binding.progressBar)

                    // The trailing lambda passed to buildDialog calls goBack, so leaving the
                    // screen is handed to the dialog rather than done directly in this branch.
                    DialogHelper.buildDialog(fragment.requireActivity(),
                            fragment.getString(R.string.password_changed),
                            fragment.getString(R.string.can_sign_in),
                            fragment.getString(R.string.ok),
                            isError = false){
                        fragment.goBack()
                    }.show()
                }

                ResourceState.Error -> {
                    var error = fragment.getString(R.string.error_reset_password)
                    // Only failure code "904" changes the message, to the invalid-password text. A
                    // null failure or any other code keeps the generic reset error.
                    when(it.failure?.errorMessage){
                        "904"->{
                            error = fragment.getString(R.string.error_invalid_password)

                        }
                    }
                    // Submit is re-enabled and progress hidden so the user can correct the input
                    // and try again.
                    fragment.binding.submitButton.isEnabled = true
                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.notifyResource(it, ErrorBannerState(error))
                }

            }
        }
    }
}
