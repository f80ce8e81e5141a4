/*
 * Copies each non-null Boolean onto the enabled state of the OTP screen's title text; a null value
 * leaves it unchanged.
 */
package app.otp

import androidx.lifecycle.Observer
import com.quavelio.ui.forgotPassword.view.OTPFragment

class ButtonEnabledObserver(
    private val fragment: OTPFragment
) : Observer<Boolean?> {
    override fun onChanged(isButtonEnabled: Boolean?) {
        isButtonEnabled?.let { fragment.binding.titleText.isEnabled = it }
    }
}
