/*
 * Navigates back from the OTP screen on each event, ignoring the event value.
 */
package app.otp

import com.quavelio.ui.forgotPassword.view.OTPFragment
import app.rx.EventConsumer

class OtpNavigateConsumer(
    private val fragment: OTPFragment
) : EventConsumer<Unit> {
    override fun onEvent(it: Unit) {
        fragment.goBack()
    }
}
