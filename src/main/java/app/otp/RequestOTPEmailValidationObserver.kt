/*
 * Reacts to each non-null email-validity value. It hides the email validation text and restyles
 * the email field through ViewUtils.setEditTextState.
 */
package app.otp

import androidx.lifecycle.Observer
import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.RequestOTPFragment

class RequestOTPEmailValidationObserver(private val fragment : RequestOTPFragment): Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        t?.let {
            ViewUtils.hide(fragment.binding.emailValidationTv)
            // Whether the email field is empty is passed as the last flag, alongside the validity
            // value.
            val isRedundant = fragment.binding.etEmail.text.isEmpty()
            ViewUtils.setEditTextState(fragment.binding.etEmail,
                    it,
                    true,
                    isRedundant)
        }
    }
}
