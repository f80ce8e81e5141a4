package app.signup

import app.util.setValidationBackground as updateInputState
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for username valid state changes
 */
class UsernameStateObserver<T>(
    private val fragment: SignupFragment,
) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        // A non-Boolean value throws ClassCastException.
        val isValidEmailTried = t as Boolean
        // Emptiness is read from the field itself, not from the view model.
        fragment.binding.layoutUsername.updateInputState(
            fragment.viewModel.isEmailValid(),
            isValidEmailTried,
            fragment.binding.etEmail.text.isEmpty()
        )
    }
}
