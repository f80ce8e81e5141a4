/*
 * Reacts to the user-profile Resource on the sign-in screen. Loading disables the buttons. Success
 * hides the progress bar and re-enables the buttons. When data is present it also logs enrollment,
 * stores the onboarded flag only for enrolled users and sets the listener target to LoggedIn.
 * Error restores the form, logs the failure and stores the logged-in flag as false.
 */
package app.navigation.signin

import androidx.lifecycle.Observer
import com.quavelio.HealthApplication
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.ui.signIn.view.SigninFragment
import app.domain.UserState
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.logging.logError
import app.logging.Logger
import app.bottle2.PrefsStore as HashHelper
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils.hide

internal class UserResponseObserver(private val fragment: SigninFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = value as Resource<UserResponseModel?>?
        
        state?.let {
            with(fragment) {
                when {
                    state.state == ResourceState.Loading -> {
                        fragment.setButtonsEnabled(false)
                    }
    
                    state.state == ResourceState.Success -> {
                        binding.progressBar.hide()
                        fragment.setButtonsEnabled(true)
    
                        val response = state.data
                        // A Success with null data still hides progress and re-enables the
                        // buttons, but no target is set on the listener.
                        if (response != null) {
                            Logger.log("is user enrolled? ${response.isEnrolled}")
                            fragment.logApiCall(
                                "Before 608 error, in Sign In fragment, " +
                                    "isEnrolled: ${response.isEnrolled}.",
                                AnalyticsFeature.SignIn
                            )
                            // Only the enrolled case writes is_onboarded. A non-enrolled user gets
                            // a log entry, and any stored flag value is left as it was rather than
                            // set to false.
                            if (response.isEnrolled) {
                                HashHelper.putBoolean(
                                    HealthApplication.holder,
                                    "com.quavelio.is_onboarded",
                                    true
                                )
                            } else {
                                fragment.logApiCall(
                                    "Before 608 error, in Sign In fragment, will surely " +
                                        "navigate to onboarding screen now.",
                                    AnalyticsFeature.SignIn
                                )
                            }
                            // This runs for enrolled and non-enrolled users alike once data is
                            // present.
                            fragment.listener.setTarget(UserState.LoggedIn)
                        }
                    }
    
                    state.state == ResourceState.Error -> {
                        binding.progressBar.hide()
                        fragment.setButtonsEnabled(true)
                        // This is the same reset that ErrorStateHandler performs, plus an error
                        // log that includes the whole Resource.
                        fragment.signInViewModel.submitEnabled.value = true
                        fragment.logError(
                            "There was an error signing in: $state",
                            AnalyticsFeature.SignIn
                        )
                        HashHelper.putBoolean(
                            HealthApplication.holder,
                            "com.quavelio.is_logged_in",
                            false
                        )
                    }
                }
            }
        }
    }
}
