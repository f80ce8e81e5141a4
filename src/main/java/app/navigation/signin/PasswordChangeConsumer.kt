package app.navigation.signin

import com.quavelio.ui.signIn.view.SigninFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

internal class PasswordChangeConsumer(private val fragment: SigninFragment) : b_2<CharSequence> {
    override fun accept(value: CharSequence) {
        // Throws ClassCastException unless the value is a CharSequence; spaces are kept as typed.
        val password = (value as CharSequence).toString()
        fragment.signInViewModel.password.value = password
        fragment.signInViewModel.validateInputs()
    }
}
