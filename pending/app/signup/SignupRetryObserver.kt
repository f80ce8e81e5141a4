package app.signup

import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer that triggers a retry on each event
 */
class SignupRetryObserver<T>(private val fragment: SignupFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        // The event value is ignored, and each emission triggers one retry.
        fragment.retry()
    }
}
