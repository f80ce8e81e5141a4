package app.otp

import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

class ResetPasswordShowErrorsObserver<T>(private val fragment : ResetPasswordFragment):b_2<T>{
    override fun accept(t: T) {
        // The value is only cast, never read, so every emission acts alike.
        t as Boolean
        ViewUtils.hide(fragment.binding.passwordValidationError)
        ViewUtils.hide(fragment.binding.tvValidationError)
    }
}
