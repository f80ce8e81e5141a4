/*
 * Watches etEmail, strips spaces from what is typed and stores the result in viewModel.username,
 * which submission later uses as both user name and email address.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.signUp.SignupFragment

/**
 * TextWatcher for the email field - removes spaces and updates the ViewModel's username
 */
class UsernameTextWatcher(private val fragment: SignupFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val newText = editable.toString().replace(" ", "")
        fragment.binding.etEmail.apply {
            removeTextChangedListener(this@UsernameTextWatcher)
            editable?.replace(0, editable.length, newText)
            addTextChangedListener(this@UsernameTextWatcher)
        }
        fragment.viewModel.username.value = newText
    }
}
