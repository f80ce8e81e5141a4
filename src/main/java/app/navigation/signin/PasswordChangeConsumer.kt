/*
 * Handles each password text change by storing the text as the view model's password value and
 * then revalidating the inputs.
 */
package app.navigation.signin

import com.quavelio.ui.signIn.view.SigninFragment
import io.reactivex.rxjava3.functions.Consumer

internal class PasswordChangeConsumer(private val fragment: SigninFragment) : Consumer<CharSequence> {
    override fun accept(value: CharSequence) {
        val password = (value as CharSequence).toString()
        fragment.signInViewModel.password.value = password
        fragment.signInViewModel.validateInputs()
    }
}
