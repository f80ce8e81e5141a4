/*
 * Calls the fragment's goBack on each emitted event.
 */
package app.signupform

import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer

class NavigateObserver(private val fragment: SignupFormFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.goBack()
    }
}
