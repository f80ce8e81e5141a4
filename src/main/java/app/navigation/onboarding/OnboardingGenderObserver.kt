package app.navigation.onboarding

import app.domain.Gender
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for the gender radio group's checked-change events. Maps the checked radio
 * button to the matching [Gender.letter] and stores it in the view model's gender.
 */
class OnboardingGenderObserver<T : Any>(private val fragment: OnboardingInformationFragment) : Consumer<T> {
    /**
     * The cast throws if value is not an Int. The gender comes from the group's checked ID, so any
     * non-male selection stores the female letter.
     */
    override fun accept(value: T) {
        value as Int

        fragment.onboardingViewModel.gender.value =
            if (fragment.binding.genderRadioGroup.checkedRadioButtonId == fragment.binding.maleRadioButton.id)
                Gender.Male.letter
            else
                Gender.Female.letter
    }

}
