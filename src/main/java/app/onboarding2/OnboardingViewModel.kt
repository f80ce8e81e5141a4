/*
 * Holds onboarding form state in LiveData and derives formValid from it. Any change to gender or
 * birthDate re-runs validateForm, which requires a non-blank gender and a set birth date.
 * buildOnboardingInformation turns the form into an OnboardingInformation. Its !! checks mean it
 * should only run once the form is valid and selectedOptions holds a list.
 */
package app.onboarding2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bottle2.PrefsStore
import app.domain.Gender
import app.util.posixLocale
import com.quavelio.ui.onboarding.onboardingInformation.model.OnboardingInformation
import java.text.SimpleDateFormat
import java.util.Date
import network.AuthenticationRepository
import network.HealthRepository
import network.ProfileRepository
import network.ReportRepository
import onboarding.OnBoardingBaseViewModel

class OnboardingViewModel(
    healthRepository: HealthRepository,
	profileRepository: ProfileRepository,
    reportRepository: ReportRepository,
    authenticationRepository: AuthenticationRepository
) : OnBoardingBaseViewModel(healthRepository, profileRepository, reportRepository, authenticationRepository) {

    init {
        MutableLiveData(PrefsStore.getUnitSystem())
    }

    val selectedOptions = MutableLiveData<List<String>>(listOf())

    val birthDate = MutableLiveData<Date>()

    val gender = MutableLiveData(Gender.Male.letter)

    /**
     * selectedOptions is not added as a source, so changing it never updates formValid.
     */
    val formValid = MediatorLiveData<Boolean>().apply {
        addSource(gender) { validateForm() }
        addSource(birthDate) { validateForm() }
    }

    /**
     * Returns null while no date is set; otherwise, for example, 5 March 1990 becomes 05/03/1990.
     */
    fun formatBirthDate(): String? =
            birthDate.value?.let { birthDate -> SimpleDateFormat("dd/MM/yyyy", posixLocale).format(birthDate) }

    fun buildOnboardingInformation() = OnboardingInformation(
        height = 165.0,
        weight = 71.43,
        excludedList = selectedOptions.value!!,
        gender = gender.value!!,
        dateOfBirth = formatBirthDate()!!
    )

    /**
     * formatBirthDate yields null only when birthDate is unset, so the date half of this check is
     * effectively a presence check.
     */
    private fun validateForm() {
        formValid.value = !gender.value.isNullOrBlank() && !formatBirthDate().isNullOrBlank()
    }

}
