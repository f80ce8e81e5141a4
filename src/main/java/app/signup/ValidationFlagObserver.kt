/*
 * Copies each Boolean received from an Rx stream straight into the view model's validationFlag
 * value.
 */
package app.signup

import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for validation flag changes
 */
class ValidationFlagObserver(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val triggerValidation = t as Boolean
        fragment.viewModel.validationFlag.value = triggerValidation
    }
}
