/*
 * Handles a submit event by saving the onboarding form as JSON in default shared preferences,
 * logging the attempt, and then starting the join request on the onboarding view model. The
 * emitted value itself is never read.
 */
package app.navigation.onboarding

import androidx.preference.PreferenceManager
import app.logging.AnalyticsFeature
import app.logging.logLogic
import com.quavelio.HealthApplication
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer

class OnboardingSubmitConsumer<T : Any>(private val fragment: OnboardingInformationFragment) :
    Consumer<T> {
    override fun accept(value: T) {
        val onboardingInformation = fragment.onboardingViewModel.buildOnboardingInformation()

        // apply() writes in the background, so the saved JSON may not be on disk yet when
        // joinProgram runs.
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
            .edit()
            .putString(
                "userOnboardingInformation",
                Gson().toJson(onboardingInformation)
            )
            .apply()

        logLogic(
            fragment,
            "trying to onboard user. will call API.",
            AnalyticsFeature.OnBoarding
        )

        // call onboarding API
        val viewModel = fragment.onboardingViewModel
        // A second build from the same view-model state, whose fields are passed one by one as
        // named arguments.
        val information = viewModel.buildOnboardingInformation()
        viewModel.joinProgram(
            weight = information.weight,
            height = information.height,
            excludedList = information.excludedList,
            gender = information.gender,
            dateOfBirth = information.dateOfBirth
        )
    }
}
