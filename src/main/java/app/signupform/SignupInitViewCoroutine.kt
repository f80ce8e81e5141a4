/*
 * Suspends until the fragment is resumed, then waits 200 ms and shows the keyboard for the
 * first-name field.
 */
package app.signupform

import androidx.lifecycle.whenResumed
import app.util.showKeyboard
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import kotlinx.coroutines.delay

class SignupInitViewCoroutine(private val fragment: SignupFormFragment) {
    suspend fun run() {
        // whenResumed pauses the block while the lifecycle is below RESUMED, so the delay and the
        // keyboard call only run while the fragment is resumed.
        fragment.lifecycle.whenResumed {
            delay(200)
            showKeyboard(fragment.binding.etFirstName)
        }
    }
}
