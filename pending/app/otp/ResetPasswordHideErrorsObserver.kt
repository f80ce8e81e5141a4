package app.otp

import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

class ResetPasswordHideErrorsObserver<T>(private val fragment : ResetPasswordFragment):b_2<T>{
    override fun accept(t: T) {
        // A non-Boolean emission throws ClassCastException; the value itself is ignored.
        t as Boolean
        ViewUtils.hide(fragment.binding.tvValidationError)
        ViewUtils.hide(fragment.binding.passwordValidationError)
    }
}
