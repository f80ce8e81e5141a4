/*
 * On each emitted Unit, navigates from the sign-in fragment to the request-OTP destination through
 * the fragment's navigator. It passes an argument-free action, null and two false flags.
 */
package app.navigation.signin

import androidx.navigation.ActionOnlyNavDirections
import com.quavelio.R
import com.quavelio.ui.signIn.view.SigninFragment
import io.reactivex.rxjava3.functions.Consumer

internal class RequestOtpNavigator(private val fragment: SigninFragment) : Consumer<Unit> {
    override fun accept(value: Unit) {
        value as Unit

        fragment.navigator.navigate(
            ActionOnlyNavDirections(R.id.action_signinFragment_to_request_otp),
            null,
            false,
            false,
        )
    }
}
