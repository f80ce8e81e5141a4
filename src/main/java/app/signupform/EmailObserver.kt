/*
 * Copies the editable text from each after-text-change event into the view model's email, without
 * trimming.
 */
package app.signupform

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer

class EmailObserver(private val fragment: SignupFormFragment) : Consumer<TextViewAfterTextChangeEvent> {
    override fun accept(t: TextViewAfterTextChangeEvent) {
        val str: String = t.editable.toString()
        fragment.viewModel.email.value = str
    }
}
