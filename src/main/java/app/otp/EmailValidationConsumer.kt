/*
 * Refreshes the email field's validation styling on each event, passing the current validity, the
 * event flag and whether the field is empty.
 */
package app.otp

import com.quavelio.ui.forgotPassword.view.RequestOTPFragment
import app.rx.EventConsumer
import app.util.ViewUtils

class EmailValidationConsumer(
    private val fragment: RequestOTPFragment
) : EventConsumer<Boolean> {
    override fun onEvent(it: Boolean) {
        val isVisible = fragment.binding.etEmail.text.isEmpty()
        ViewUtils.applyValidationState(
            fragment.binding.etEmail,
            fragment.viewModel.isEmailValid.value == true,
            it,
            isVisible
        )
    }
}
