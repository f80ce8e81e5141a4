/*
 * Copies each non-null boolean emitted to it onto the sign-in button's enabled flag; null leaves
 * the button unchanged.
 */
package app.navigation.signin

import androidx.lifecycle.Observer
import com.quavelio.ui.signIn.view.SigninFragment

internal class ButtonEnabledObserver(private val fragment: SigninFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as Boolean?)?.run {
            fragment.binding.signInButton.isEnabled = this
        }
    }
}
