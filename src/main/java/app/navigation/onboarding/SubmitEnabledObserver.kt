package app.navigation.onboarding

import androidx.lifecycle.Observer
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment

/**
 * Observer that enables or disables the onboarding submit button. Null values are ignored.
 */
class SubmitEnabledObserver(private val fragment: OnboardingInformationFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // A null value leaves the button in whatever state it had.
        value?.let { fragment.binding.submitButton.isEnabled = it }
    }
}
