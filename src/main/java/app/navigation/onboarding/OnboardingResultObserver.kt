package app.navigation.onboarding

import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.bottle2.DialogActionClickListener
import app.bottle2.DialogHelper
import app.bottle2.GenericClickListener
import app.config3.EnvironmentConfig as EnvironmentSelector
import app.domain.ApiStatus
import app.domain.KpiType
import app.dto.UserDto
import app.logging.Logger
import app.logging.AnalyticsFeature
import app.logging.logError
import app.logging.logLogic
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.onboarding.ActionOnboardingInformationFragmentToHealthTrackerFragment as HealthTrackerDirections

/**
 * Observer for the join-program result:
 * - Loading: disables the submit button and shows the progress bar.
 * - Success: logs success, marks is_onboarded and just_onboarded in preferences, hides
 *   the progress bar, re-enables submit and navigates on: to the health tracker when the
 *   user has a health KPI, else to pairing when water tracking applies, else to splash.
 * - Error: for [ApiStatus.OnboardedButEnrolled] shows a "send report" dialog; otherwise
 *   hides the progress bar, re-enables submit and shows an error banner.
 */
class OnboardingResultObserver(private val fragment: OnboardingInformationFragment) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let {
            when (it.state) {
                ResourceState.Loading -> {
                    // disable button
                    fragment.binding.submitButton.isEnabled = false
                    // start loading spinner
                    ViewUtils.show(fragment.binding.progressBar)
                }

                // In this observer, Success is handled as the completed join. Both flags are
                // written before navigation so the next screen can read them.
                ResourceState.Success -> {
                    // enable button
                    // end loading spinner
                    logLogic(
                        fragment,
                        "user successfully onboarded.",
                        AnalyticsFeature.OnBoarding
                    )

                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                        .edit().putBoolean("com.quavelio.is_onboarded", true).apply()

                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                        .edit().putBoolean("com.quavelio.just_onboarded", true).apply()

                    ViewUtils.hide(fragment.binding.progressBar)
                    fragment.binding.submitButton.isEnabled = true

                    // A missing user or KPI list makes both checks below false, because of the `==
                    // true` comparisons.
                    val resource = it.data as UserDto?

                    val hasHealthKpi = resource?.kpis?.any {
                            it.name in listOf(
                                KpiType.training,
                                KpiType.sleep,
                                KpiType.steps,
                                KpiType.calories,
                            )
                        } == true

                    // Water tracking counts only when the selected environment enables it and the
                    // user has a water KPI.
                    val includeWaterInfo = EnvironmentSelector.selected.enabled
                            && resource?.kpis?.any { it.name == KpiType.water } == true

                    // Branch order sets priority: a health KPI wins over water, and with neither
                    // the flow returns to splash.
                    val action = when{
                        hasHealthKpi -> {
                            HealthTrackerDirections(includeWaterInfo)
                        }

                        includeWaterInfo -> {
                            // no health KPI but water tracking applies
                            ActionOnlyNavDirections(R.id.action_onboardingInformationFragment_to_pairingFragment)
                        }

                        else -> {
                            ActionOnlyNavDirections(R.id.action_onboardingInformationFragment_to_splashFragment)
                        }
                    }

                    // All three destinations use the same navigate call and the same
                    // healthConditionsFragment argument.
                    fragment.navigationManager.navigate(action, R.id.healthConditionsFragment, false, false)

                }

                // The raw code is logged before branching so every error leaves a trace.
                ResourceState.Error -> {
                    Logger.e("error code : ${it.errorCode}")
                    logError(
                        fragment,
                        "error occurred while onboarding: $it",
                        AnalyticsFeature.OnBoarding
                    )
                    when (it.errorCode) {
                        // This branch leaves the progress bar shown and submit disabled. The
                        // dialog cannot be cancelled, so one of its two buttons must be chosen.
                        ApiStatus.OnboardedButEnrolled.value -> {
                            DialogHelper.buildDialog(
                                fragment.requireContext(),
                                fragment.getString(R.string.issue_detected),
                                fragment.getString(R.string.discovered_small_problem_wont_affect_you),
                                fragment.getString(R.string.send_report),
                                dismissButtonResId = fragment.getString(R.string.dont_send),
                                isCancelable = false,
                                onActionClickEvent = GenericClickListener(fragment, 5),
                                onDismissClickEvent = DialogActionClickListener(fragment, 8)
                            ).show()
                        }

                        else -> {
                            // Other errors restore the form so the user can submit again.
                            ViewUtils.hide(fragment.binding.progressBar)
                            fragment.binding.submitButton.isEnabled = true
                            val message = fragment.getString(R.string.join_program_error)
                            fragment.showErrorBanner(it, ErrorBannerState(message))
                        }
                    }

                }
            }
        }
    }
}
