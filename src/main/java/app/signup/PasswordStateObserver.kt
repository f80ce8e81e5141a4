/*
 * Rx consumer for the password-attempted flag: on true it hides the strength hint, and on every
 * value, false included, it redraws the password layout from the view model's validity, the flag
 * and whether the field is empty.
 */
package app.signup

import app.util.ViewUtils.hide
import app.util.setValidationBackground as updateInputState
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for password valid state changes
 */
class PasswordStateObserver(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val isValidPasswordTried = t as Boolean
        if (isValidPasswordTried) {
            fragment.binding.tvPasswordValidation.hide()
        }
        fragment.binding.layoutPassword.updateInputState(
            fragment.viewModel.isPasswordValid(),
            isValidPasswordTried,
            fragment.binding.etPassword.text?.isEmpty() == true
        )
    }
}
