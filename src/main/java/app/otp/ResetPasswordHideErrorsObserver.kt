/*
 * Hides both password validation-error views each time a Boolean arrives through RxJava. The value
 * it carries does not change what happens.
 */
package app.otp

import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import io.reactivex.rxjava3.functions.Consumer

class ResetPasswordHideErrorsObserver(private val fragment : ResetPasswordFragment):Consumer<Boolean>{
    override fun accept(t: Boolean) {
        t as Boolean
        ViewUtils.hide(fragment.binding.tvValidationError)
        ViewUtils.hide(fragment.binding.passwordValidationError)
    }
}
