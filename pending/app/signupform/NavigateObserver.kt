package app.signupform

import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import rq.b_2

class NavigateObserver(private val fragment: SignupFormFragment) : b_2<Unit> {
    override fun c(t: Unit) {
        // Each emitted event leaves the form via goBack.
        fragment.goBack()
    }
}
