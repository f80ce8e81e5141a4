/*
 * Stores the view's text from each after-text-change event, with surrounding whitespace trimmed,
 * in the view model's firstName.
 */
package app.signupform

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer

class PhoneNumberObserver(private val fragment: SignupFormFragment) : Consumer<TextViewAfterTextChangeEvent> {
    override fun accept(t: TextViewAfterTextChangeEvent) {
        val str: String = t.view.text.trim().toString()
        fragment.viewModel.firstName.value = str
    }
}
