/*
 * Reacts to each non-null String value by redrawing the password layout's validation state, but
 * only while the password field has focus, and hides the password error label once the view model
 * reports the password valid.
 */
package app.signup

import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import app.util.setValidationBackground as updateInputState
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for password text changes when field is focused
 */
class PasswordFocusObserver(private val fragment: SignupFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t as String? != null) {
            if (fragment.binding.etPassword.isFocused) {
                // Validity comes from the view model, not from t; true and the field's emptiness
                // are passed positionally to setValidationBackground.
                fragment.binding.layoutPassword.updateInputState(
                    fragment.viewModel.isPasswordValid(),
                    true,
                    fragment.binding.etPassword.text?.isEmpty() == true
                )
                if (fragment.viewModel.isPasswordValid()) {
                    fragment.binding.passwordValidationError.hide()
                }
            }
        }
    }
}
