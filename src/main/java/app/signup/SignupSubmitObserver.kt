/*
 * Runs the signup submission on each submit click. After hiding the keyboard, it checks email
 * validity, password validity and password strength, showing the matching error label and
 * announcing it for accessibility. Only when all three checks pass does it clear the labels and
 * show the progress bar. It then fills the view model's registration from its username and
 * password and launches submitRegistration.
 */
package app.signup

import androidx.lifecycle.viewModelScope
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.data.models.api.UserRegistration
import com.quavelio.ui.signUp.SignupFragment
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Observer for submit button clicks with validation
 */
class SignupSubmitObserver(private val fragment: SignupFragment) :
    io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.apply {
            hideKeyboard()

            // This check does not stop the password checks, so one click can show and announce
            // both the email and the password error.
            if (!viewModel.isEmailValid()) {
                binding.emailValidationError.show()
                binding.root.announceForAccessibility(getString(R.string.invalid_email))
            }

            // The password checks form an else-if chain, so only the first failure is shown; a
            // valid but weak password shows tvPasswordValidation instead.
            if (!viewModel.isPasswordValid()) {
                binding.passwordValidationError.show()
                binding.root.announceForAccessibility(getString(R.string.invalid_password))
            } else if (!viewModel.isPasswordStrong()) {
                binding.tvPasswordValidation.show()
                binding.root.announceForAccessibility(getString(R.string.validation_password_error))
            } else if (viewModel.isEmailValid() && viewModel.isPasswordValid() && viewModel.isPasswordStrong()) {
                // Hide error messages and show loading indicator
                binding.emailValidationError.hide()
                binding.passwordValidationError.hide()
                binding.tvPasswordValidation.hide()
                binding.progressBar.show()
                // postValue delivers false on the main thread later rather than immediately.
                viewModel.hasSubmitted.postValue(false)

                // Prepare registration data with email as username
                val data: UserRegistration? = viewModel.registration?.apply {
                    // The username value fills both userName and emailAddress.
                    userName = viewModel.username.value
                    emailAddress = viewModel.username.value
                    password = viewModel.password.value
                }

                // Submit registration
                data?.let {
                    // A null registration skips submission entirely.
                    Timber.d("Submitting user registration")
                    // Launched in viewModelScope, so the request belongs to the view model rather
                    // than the fragment's view.
                    viewModel.viewModelScope.launch { viewModel.submitRegistration(it) }
                }
            }
        }
    }
}
