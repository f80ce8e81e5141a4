/*
 * On each sign-up click, logs the ClickedSignUp analytics event with its description and adjust
 * token. It does this before navigating to the sign-up destination through the fragment's
 * navigator.
 */
package app.navigation.signin

import com.quavelio.ui.signIn.view.SigninFragment
import app.domain.AnalyticsEvent
import app.bottle2.AnalyticsLogger
import io.reactivex.rxjava3.functions.Consumer
import app.navigation.signin.ActionSigninFragmentToSignup as SignUpDirections

internal class SignUpClickHandler(private val fragment: SigninFragment) : Consumer<Unit> {
    override fun accept(value: Unit) {
        value as Unit

        val event = AnalyticsEvent.ClickedSignUp
        AnalyticsLogger.logEvent(event.description, adjustToken = event.adjustSdkEventToken)

        val action = SignUpDirections()
        fragment.navigator.navigate(action, null, false, false)
    }
}
