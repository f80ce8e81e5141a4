/*
 * Acts as the email-field counterpart of the password focus observer. For each non-null String
 * value, and only while etEmail has focus, it redraws layoutUsername from the view model's email
 * validity and the field's emptiness. It also hides the email error label once the email is valid.
 */
package app.signup

import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import app.util.setValidationBackground as updateInputState
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for username text changes when field is focused
 */
class UsernameFocusObserver(
    private val fragment: SignupFragment,
) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t as String? != null) {
            if (fragment.binding.etEmail.isFocused) {
                fragment.binding.layoutUsername.updateInputState(
                    fragment.viewModel.isEmailValid(),
                    true,
                    fragment.binding.etEmail.text.isEmpty(),
                )
                if (fragment.viewModel.isEmailValid()) {
                    fragment.binding.emailValidationError.hide()
                }
            }
        }
    }
}
