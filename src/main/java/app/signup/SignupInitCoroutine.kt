package app.signup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util.showKeyboard as focusAndShowKeyboard
import com.quavelio.ui.signUp.SignupFragment
import kotlinx.coroutines.delay

/**
 * While resumed, waits briefly and then focuses the email field
 */
suspend fun SignupFragment.SignupInitCoroutine() {
    // The block restarts on every resume, so focus and the keyboard come back each time.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        delay(200)
        binding.etEmail.focusAndShowKeyboard()
    }
}
