/*
 * Rx consumer that hides the password strength message when it receives true; false leaves the
 * message as it is.
 */
package app.signup

import app.util.ViewUtils.hide
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer that hides the password validation message
 */
class PasswordValidationObserver(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val needsUpdate = t as Boolean
        if (needsUpdate) {
            fragment.binding.tvPasswordValidation.hide()
        }
    }
}
