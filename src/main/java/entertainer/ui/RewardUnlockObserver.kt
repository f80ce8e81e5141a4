/*
 * Turns each activateResult value into a reaction on the PIN sheet. Loading turns the sheet's
 * loading mode on. A Success whose reward reports isSuccess closes the sheet and posts that reward
 * to the view model's rewardDetailResult and rewardEvent. Any other Success, or an Error, ends
 * loading and shows an error banner. Other states are ignored.
 */
package entertainer.ui

import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.postSuccess
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import app.logging.Logger

class RewardUnlockObserver(
    private val owner: MerchantPinBottomSheet
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // A null value is ignored, but a non-null value that is not a Resource throws
        // ClassCastException.
        val resource = result as Resource<*>? ?: return
        when (resource.state) {
            ResourceState.Loading -> owner.setLoading(true)
            ResourceState.Success -> {
                owner.setLoading(false)
                val reward = resource.data as RewardDto?
                if (reward?.isSuccess == true) {
                    owner.dismissSheet()
                    with(owner.viewModel) {
                        rewardDetailResult.postSuccess(reward)
                        rewardEvent.postValue(reward)
                    }
                } else {
                    Logger.e("unlock failed: ${reward?.errorCodes}")
                    // Only the first error code decides the message. For example,
                    // ["ContactSupport", "MonthlyOffersLimitReached"] shows contact_support, and
                    // an empty or null list shows the generic activation error.
                    val errorMessageRes = when (reward?.errorCodes?.firstOrNull()) {
                        "MonthlyOffersLimitReached" -> R.string.entertainer_limit_reached_error
                        "ContactSupport" -> R.string.contact_support
                        else -> R.string.entertainer_activate_reward_error
                    }
                    val errorBanner = ErrorBannerState(owner.getString(errorMessageRes))
                    owner.dispatchResource(
                        resource,
                        errorBanner,
                        owner.binding.snackbarLayout
                    )
                }
            }
            is ResourceState.Error -> {
                owner.setLoading(false)
                val errorBanner = ErrorBannerState(owner.getString(R.string.entertainer_activate_reward_error))
                owner.dispatchResource(
                    resource,
                    errorBanner,
                    owner.binding.snackbarLayout
                )
            }
            else -> {}
        }
    }
}
