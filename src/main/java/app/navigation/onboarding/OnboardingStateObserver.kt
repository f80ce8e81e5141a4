package app.navigation.onboarding

import androidx.lifecycle.Observer
import app.domain.UserState
import app.bottle2.PrefsStore as HashHelper
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils
import com.quavelio.HealthApplication
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment

/**
 * Observer for the send-report result. Whether it succeeds or fails, sets the
 * `is_onboarded` preference to true and notifies the listener that the user is onboarded.
 */
class OnboardingStateObserver(private val fragment: OnboardingInformationFragment) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let {
            when (it.state) {
                ResourceState.Loading -> {
                    // disable button
                    fragment.binding.submitButton.isEnabled = false
                    // start loading spinner
                    ViewUtils.show(fragment.binding.progressBar)
                }

                // Success is handled here. The listener is notified without hiding the
                // progress bar.
                ResourceState.Success -> {
                    HashHelper.putBoolean(
                        HealthApplication.context,
                        "com.quavelio.is_onboarded",
                        true
                    )

                    fragment.listener.onStateChanged(UserState.Onboarded)
                }

                ResourceState.Error -> {
                    logApiCall(
                        fragment,
                        "Send report failed but continued anyway",
                        AnalyticsFeature.OnBoarding
                    )

                    // A failed report still marks the user onboarded and moves on, the same as
                    // success.
                    HashHelper.putBoolean(
                        HealthApplication.context,
                        "com.quavelio.is_onboarded",
                        true
                    )
                    fragment.listener.onStateChanged(UserState.Onboarded)
                    // The UI is restored after the listener has been notified.
                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.binding.submitButton.isEnabled = true
                }
            }
        }
    }
}
