/*
 * Drives the sign-in screen from the login request's Resource. Loading shows the progress bar and
 * disables the sign-up and other buttons. Success saves the logged-in flag, logs a login analytics
 * event and asks the shared MainViewModel for the profile. Error either offers to resend the
 * confirmation email or shows a banner chosen from the error code, then restores the controls.
 * Null values do nothing.
 */
package app.navigation.signin

import androidx.lifecycle.Observer
import app.chatui.ChatClickListener as ConfirmEmailClickListener
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.LoginResponse
import com.quavelio.ui.signIn.view.SigninFragment
import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.main.MainViewModel
import app.bottle2.PrefsStore as HashHelper
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

internal class LoginStateObserver(private val fragment: SigninFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = value as Resource<LoginResponse>?
        
        state?.let {
            when {
                state.state == ResourceState.Loading -> {
                    with(fragment) {
                        binding.progressBar.show()
                        binding.signUpButton.isEnabled = false
                        fragment.setButtonsEnabled(false)
                    }
                }

                state.state == ResourceState.Success -> {
                    HashHelper.putBoolean(HealthApplication.holder, "com.quavelio.is_logged_in", true)
                    // Success re-enables the buttons but leaves the progress bar visible; only the
                    // Error branch in this observer hides it.
                    fragment.setButtonsEnabled(true)
                    AnalyticsLogger.logEvent("login")
                    // This cast throws ClassCastException if the shared view model is not a
                    // MainViewModel.
                    val mainViewModel = fragment.sharedViewModel as MainViewModel
                    mainViewModel.getProfile(false)
                }

                state.state == ResourceState.Error -> {
                    // An EmailNotConfirmed code takes its own path: a dialog whose confirm action
                    // is built with the same listener and arguments as the error banner in
                    // ConfirmationEmailObserver, with no notifyResource call.
                    val isEmailNotConfirmedError = state.data?.error == "EmailNotConfirmed"
                    if (isEmailNotConfirmedError) {
                        DialogHelper.showConfirmDialog(
                            activity = fragment.requireActivity(),
                            title = fragment.getString(R.string.confirm_email),
                            description = fragment.getString(R.string.confirm_email_description),
                            confirmText = fragment.getString(R.string.resend),
                            onClickListener = ConfirmEmailClickListener(fragment, 4),
                        ).show()
                    } else {
                        val response = state.data
                        // Branches are tried in order, so a known code wins over any server text.
                        // An error of "invalid_grant" with errorDescription "Bad password" shows
                        // the local invalid-grant text. An unknown code with errorDescription "X"
                        // shows "X". Null data falls through to the generic login error.
                        val configuration = when {
                            response?.error == "invalid_grant" -> {
                                val errorText = fragment.getString(R.string.invalid_grant_error_description)
                                ErrorBannerState(errorText)
                            }

                            response?.error == "AccountLocked" -> {
                                val errorText = fragment.getString(R.string.account_locked)
                                ErrorBannerState(errorText)
                            }

                            response?.errorDescription != null -> {
                                // Reached only when the condition above found errorDescription
                                // non-null.
                                val errorText = response.errorDescription!!
                                ErrorBannerState(errorText)
                            }

                            else -> {
                                val errorText = fragment.getString(R.string.login_error)
                                ErrorBannerState(errorText)
                            }
                        }

                        fragment.notifyResource(state, configuration)
                    }
                    // These resets run after both error paths, including when the confirm dialog
                    // is shown, so the controls become usable again after any failure.
                    fragment.binding.signUpButton.isEnabled = true
                    fragment.binding.progressBar.hide()
                    fragment.setButtonsEnabled(true)
                }
            }
        }
    }
}
