/*
 * Hides the keyboard, then goes back from the request-OTP screen on each event.
 */
package app.otp

import com.quavelio.ui.forgotPassword.view.RequestOTPFragment
import app.rx.EventConsumer

class OtpRetryConsumer(
    private val fragment: RequestOTPFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.hideKeyboard()
        fragment.goBack()
    }
}
