/*
 * Restores the sign-in form after a failed request. On an Error Resource it hides the progress
 * bar, re-enables the buttons and submission, and stores the logged-in flag as false; any other
 * state or null is ignored.
 */
package app.navigation.signin

import com.quavelio.HealthApplication
import com.quavelio.ui.signIn.view.SigninFragment
import app.bottle2.PrefsStore as HashHelper
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils.hide

internal class ErrorStateHandler(private val fragment: SigninFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as Resource<*>?
        
        if (state?.state == ResourceState.Error) {
            fragment.binding.progressBar.hide()
            fragment.setButtonsEnabled(true)
            fragment.signInViewModel.submitEnabled.value = true
            HashHelper.putBoolean(
                HealthApplication.holder,
                "com.quavelio.is_logged_in",
                false
            )
        }
    }
}
