/*
 * Restyles the new-password field from each non-null Boolean, but only while that field has focus;
 * otherwise the value is dropped.
 */
package app.otp

import androidx.lifecycle.Observer
import app.util.ViewUtils
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment

class ResetPasswordFocusObserver(private val fragment : ResetPasswordFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        t?.let {
            if (fragment.binding.newPassword.isFocused) {
                // Whether linkText is empty is passed as the last flag to setEditTextState.
                val isRedundant = fragment.binding.linkText.text.isEmpty()
                ViewUtils.setEditTextState(fragment.binding.newPassword,
                        it,
                        true,
                        isRedundant)
            }
        }
    }
}
