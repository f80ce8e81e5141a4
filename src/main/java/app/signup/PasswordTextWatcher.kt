/*
 * Applies the same space-stripping pattern as the email watcher to the password field and feeds
 * the result into viewModel.password. It must be attached to etPassword, since that is the view it
 * detaches from and reattaches to.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.signUp.SignupFragment

/**
 * TextWatcher for password input - removes spaces and updates ViewModel
 */
class PasswordTextWatcher(private val fragment: SignupFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val newText = editable.toString().replace(" ", "")
        fragment.binding.etPassword.apply {
            // Without removing this watcher, the in-place replace would re-enter afterTextChanged;
            // pasting "pa ss" leaves "pass".
            removeTextChangedListener(this@PasswordTextWatcher)
            editable?.replace(0, editable.length, newText)
            addTextChangedListener(this@PasswordTextWatcher)
        }
        fragment.viewModel.password.value = newText
    }
}
