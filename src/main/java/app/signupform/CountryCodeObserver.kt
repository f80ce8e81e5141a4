package app.signupform

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent as d_2
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

class CountryCodeObserver(private val fragment: SignupFormFragment) : b_2<d_2> {
    override fun accept(t: d_2) {
        // The trimmed field text is stored as the last name.
        val str: String = t.view.text.trim().toString()
        fragment.viewModel.lastName.value = str
    }
}
