/*
 * Leaves the reset-password screen by calling goBack whenever the observed stream emits.
 */
package app.otp

import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import io.reactivex.rxjava3.functions.Consumer

class ResetPasswordNavigateObserver(private val fragment : ResetPasswordFragment):Consumer<Unit>{
    override fun accept(t: Unit) {
        fragment.goBack()
    }
}
