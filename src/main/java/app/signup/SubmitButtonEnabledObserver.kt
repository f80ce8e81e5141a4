/*
 * Sets the submit button's enabled state from each non-null Boolean it observes; null is ignored
 * and leaves the button unchanged.
 */
package app.signup

import androidx.lifecycle.Observer
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for submit button enabled state
 */
class SubmitButtonEnabledObserver(private val fragment: SignupFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val isEnabled = t as Boolean?
        isEnabled?.let { fragment.binding.submitButton.setEnabled(it) }
    }
}
