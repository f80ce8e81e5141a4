package app.signup

import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for validation flag changes
 */
class ValidationFlagObserver<T>(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        val triggerValidation = t as Boolean
        // Relays each Boolean unchanged into validationFlag, and a non-Boolean throws.
        fragment.viewModel.validationFlag.value = triggerValidation
    }
}
