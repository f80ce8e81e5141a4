package app.signup

import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer that triggers a retry on each event
 */
class SignupRetryObserver(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        // The event value is ignored, and each emission triggers one retry.
        fragment.retry()
    }
}
