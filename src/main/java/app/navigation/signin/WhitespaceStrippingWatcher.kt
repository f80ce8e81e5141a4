/*
 * Keeps spaces out of the email field. After every edit it strips all space characters, writes the
 * result back into the field, and pushes it to the view model before revalidating. Only
 * afterTextChanged does work; the other two callbacks are no-ops.
 */
package app.navigation.signin

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.signIn.view.SigninFragment

internal class WhitespaceStrippingWatcher(private val fragment: SigninFragment) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ): Unit = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ): Unit = Unit

    override fun afterTextChanged(editable: Editable?) {
        val email = editable.toString().replace(" ", "")
        with(fragment) {
            // Detach while rewriting the text so the edit does not re-enter this watcher
            binding.emailInput.removeTextChangedListener(this@WhitespaceStrippingWatcher)
            editable?.replace(0, editable.length, email)
            binding.emailInput.addTextChangedListener(this@WhitespaceStrippingWatcher)
            fragment.signInViewModel.email.value = email
            fragment.signInViewModel.validateInputs()
        }
    }
}
