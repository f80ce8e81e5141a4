package app.otp

import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import rq.b_2

class ResetPasswordHideErrorsObserver<T>(private val fragment : ResetPasswordFragment):b_2<T>{
    override fun c(t: T) {
        // A non-Boolean emission throws ClassCastException; the value itself is ignored.
        t as Boolean
        ViewUtils.hide(fragment.binding.tvValidationError)
        ViewUtils.hide(fragment.binding.passwordValidationError)
    }
}
