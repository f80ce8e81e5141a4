package app.onboarding.observers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavelio.R

/**
 * From the health conditions screen to the onboarding information screen, where the profile is
 * saved. [uncheckedConditions] holds the type values of the conditions the user switched off.
 */
class ActionHealthConditionsToSaveConditions(val uncheckedConditions: Array<String>) : NavDirections {
    override val actionId: Int
        get() = R.id.onboardingInformationFragment

    override val arguments: Bundle
        get() = Bundle().apply { putStringArray("uncheckedConditions", uncheckedConditions) }
}
