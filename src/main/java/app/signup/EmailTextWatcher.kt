/*
 * Strips every space from the secondary input as the user types and stores the result as the view
 * model's email, editing the field's own Editable in place.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.signUp.SignupFragment

/**
 * TextWatcher for the secondary input - removes spaces and updates ViewModel
 */
class EmailTextWatcher(private val fragment: SignupFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val newText = editable.toString().replace(" ", "")
        fragment.binding.etSecondaryInput.apply {
            // Detaching first stops the replace below from firing this watcher again; typing "a b"
            // leaves "ab" in both the field and the view model.
            removeTextChangedListener(this@EmailTextWatcher)
            editable?.replace(0, editable.length, newText)
            addTextChangedListener(this@EmailTextWatcher)
        }
        fragment.viewModel.email.value = newText
    }
}
