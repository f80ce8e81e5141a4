/*
 * Copies each non-null Boolean onto the submit button's enabled flag. A null value leaves the
 * button untouched.
 */
package app.otp

import androidx.lifecycle.Observer
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment

class ResetPasswordButtonObserver(private val fragment : ResetPasswordFragment):Observer<Boolean?>{
    override fun onChanged(t: Boolean?) {
        t?.let {
            fragment.binding.submitButton.isEnabled = it
        }
    }
}
