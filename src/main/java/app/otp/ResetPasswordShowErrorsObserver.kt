/*
 * On each emitted Boolean, hides the password validation-error and text validation-error views.
 * The emitted value itself is not consulted.
 */
package app.otp

import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import io.reactivex.rxjava3.functions.Consumer

class ResetPasswordShowErrorsObserver(private val fragment : ResetPasswordFragment):Consumer<Boolean>{
    override fun accept(t: Boolean) {
        t as Boolean
        ViewUtils.hide(fragment.binding.passwordValidationError)
        ViewUtils.hide(fragment.binding.tvValidationError)
    }
}
