/*
 * Starts a sign-in attempt on each click. It hides the keyboard and reads the email and password
 * from the view model, using an empty string when a value is unset. It then marks the login result
 * as loading, disables submission and calls signIn inside the view model's coroutine scope.
 */
package app.navigation.signin

import androidx.lifecycle.viewModelScope
import com.quavelio.data.models.api.SignInBody
import com.quavelio.ui.signIn.view.SigninFragment
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.Consumer
import app.util.postLoading

internal class SignInClickHandler(private val fragment: SigninFragment) : Consumer<Unit> {
    override fun accept(value: Unit) {
        value as Unit

        fragment.hideKeyboard()

        val email = fragment.signInViewModel.email.value ?: ""
        val password = fragment.signInViewModel.password.value ?: ""

        val body = SignInBody(email, password)
        postLoading(fragment.signInViewModel.loginResult)
        fragment.signInViewModel.submitEnabled.postValue(false)
        fragment.signInViewModel.viewModelScope.launch {
            fragment.signInViewModel.signIn(body, email)
        }
    }
}
