/*
 * Pushes the email field's text into the view model after every edit; the before-change and
 * during-change callbacks do nothing.
 */
package app.otp

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.forgotPassword.view.RequestOTPFragment

class EmailTextWatcher(
    private val fragment: RequestOTPFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.email.value = editable.toString()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
