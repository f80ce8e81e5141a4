/*
 * Sends the onboarding profile data to the join-program endpoint and hands the outcome to the view
 * model. On success it logs an analytics event, clears the locally stored onboarding answers,
 * saves the returned user in the health repository and posts that user on profileResult. On an
 * error response it posts the error on profileResult. A response that is neither Success nor
 * ErrorResponse posts nothing, so profileResult keeps whatever state the caller last set.
 */
package onboarding

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication
import com.quavelio.data.models.SurveyAnswerOption
import com.quavelio.data.models.api.JoinProgramBody
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import app.bottle2.AnalyticsLogger
import app.domain.AnalyticsEvent
import app.dto.UserDto
import app.logging.Logger
import app.util.postError
import app.util.postSuccess

internal class JoinProgramCoroutine(
    private val viewModel: OnBoardingBaseViewModel,
    private val weight: Double,
    private val height: Double,
    private val categories: List<String>,
    private val firstName: String,
    private val lastName: String,
    private val answers: List<SurveyAnswerOption>
) {

    suspend operator fun invoke() {

        val joinProgramBody = JoinProgramBody(weight , height , categories, firstName ,lastName, answers)
        val response = viewModel.profileRepository.joinProgram(joinProgramBody)

        if (response is NetworkResponse.Success) {
            // This analytics event is logged only after a successful join.
            AnalyticsLogger.logEventWithDefaults(
                AnalyticsEvent.AboutYouDone.description,
                adjustSdkEventToken = AnalyticsEvent.AboutYouDone.adjustSdkEventToken
            )
            // Onboarding is finished, so the locally kept onboarding answers are no longer needed
            val preferences = PreferenceManager.getDefaultSharedPreferences(HealthApplication.context)
            val editor = preferences.edit()
            editor.remove("userOnboardingInformation")
            editor.apply()
            Logger.error("response success: $response")
            // The body must be a non-null UserResponseModel. A null body throws here, after the
            // onboarding preferences have already been removed, so neither the save nor the post
            // runs.
            val userDto = ((response as NetworkResponse.Success<*>).body!! as UserResponseModel).toDomain()

            viewModel.healthRepository.saveUser(userDto)
            viewModel.profileResult.postSuccess(userDto)
        } else if (response is NetworkResponse.ErrorResponse) {
            Logger.error("response failure: $response")
            viewModel.profileResult.postError<UserDto, NetworkResponse<*, *>>(response)

        }
    }
}
