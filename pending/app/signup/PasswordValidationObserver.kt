package app.signup

import app.util.hide
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer that hides the password validation message
 */
class PasswordValidationObserver<T>(private val fragment: SignupFragment) : rq.b_2<T> {
    override fun c(t: T) {
        val needsUpdate = t as Boolean
        // This only hides the message. A false value never shows it again.
        if (needsUpdate) {
            fragment.binding.tvPasswordValidation.hide()
        }
    }
}
