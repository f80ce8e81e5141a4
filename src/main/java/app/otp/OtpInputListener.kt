/*
 * Tracks OTP entry: a complete code is stored in otpViewModel.phoneNumber and sets loading to
 * true, while an incomplete code sets loading to false.
 */
package app.otp

import com.quavelio.ui.components.otp.OtpView
import com.quavelio.ui.forgotPassword.view.OTPFragment

class OtpInputListener(private val fragment: OTPFragment) : OtpView.OtpListener {

    override fun onIncomplete() {
        fragment.otpViewModel.loading.value = false
    }

    override fun onComplete(value: String) {
        fragment.otpViewModel.phoneNumber = value
        fragment.otpViewModel.loading.value = true
    }
}
