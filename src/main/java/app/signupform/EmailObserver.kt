package app.signupform

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent as d_2
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

class EmailObserver(private val fragment: SignupFormFragment) : b_2<d_2> {
    override fun accept(t: d_2) {
        // Unlike the name fields, email text is stored untrimmed.
        val str: String = t.editable.toString()
        fragment.viewModel.email.value = str
    }
}
