/*
 * Enables or disables the submit button to match each non-null Boolean. Null leaves the button
 * unchanged.
 */
package app.signupform

import androidx.lifecycle.Observer
import com.quavelio.ui.signUp.signupForm.SignupFormFragment

class SubmitEnabledObserver(private val fragment: SignupFormFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        t?.let {
            fragment.binding.submitButtonView.isEnabled = it
        }
    }
}
