/*
 * Rx consumer that redraws the username layout on every Boolean it receives, combining the view
 * model's email validity, the received attempted flag and whether etEmail is empty; unlike the
 * password version, it hides no label.
 */
package app.signup

import app.util.setValidationBackground as updateInputState
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for username valid state changes
 */
class UsernameStateObserver(
    private val fragment: SignupFragment,
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val isValidEmailTried = t as Boolean
        fragment.binding.layoutUsername.updateInputState(
            fragment.viewModel.isEmailValid(),
            isValidEmailTried,
            fragment.binding.etEmail.text.isEmpty()
        )
    }
}
