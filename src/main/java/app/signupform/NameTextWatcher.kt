/*
 * Acts only in afterTextChanged: after every edit, whether the text is empty or not, it calls the
 * view model's onCountryChanged with null. The other two callbacks do nothing.
 */
package app.signupform

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.signUp.signupForm.SignupFormFragment

class NameTextWatcher(private val fragment: SignupFormFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            fragment.viewModel.onCountryChanged(null)
        } else fragment.viewModel.onCountryChanged(null)
    }
}
