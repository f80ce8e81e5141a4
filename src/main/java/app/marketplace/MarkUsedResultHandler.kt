/*
 * Reacts to the result of marking a reward as used, and ignores a null result. Loading enables the
 * window flag. Error disables it, clears the adapter selection and shows a banner. Success updates
 * the matching reward in place and rebuilds the visible list from the fragment's rewards.
 */
package app.marketplace

import app.resource.Resource
import app.resource.ResourceState
import app.rewards.RewardsAdapter2 as RewardsAdapter
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

class MarkUsedResultHandler(
    private val fragment: RedeemedItemsFragment
) : (Resource<RewardDto>?) -> Unit {
    override fun invoke(r: Resource<RewardDto>?) {
        r?.let {
            if (it.state == ResourceState.Error) {
                fragment.setWindowFlagEnabled(false)
                (fragment.binding.redeemedItems.adapter as RewardsAdapter).clearSelection()
                fragment.notifyResource(
                    it,
                    ErrorBannerState(
                        message = fragment.getString(R.string.mark_reward_as_used_error)
                    )
                )
            } else if (it.state == ResourceState.Success) {
                fragment.setWindowFlagEnabled(false)
                // Each reward sharing the returned rewardCodeId is set consumed and takes the
                // returned code; data must be non-null here or the !! throws. Because the list is
                // then refiltered by consumed == usedSelected, the updated reward leaves the list
                // when usedSelected is false.
                fragment.rewards.forEach { reward ->
                    if (reward.rewardCodeId == it.data!!.rewardCodeId) {
                        reward.apply {
                            consumed = true
                            code = it.data!!.code
                        }
                    }
                }
                (fragment.binding.redeemedItems.adapter as RewardsAdapter).updateItems(
                    fragment.rewards.filter { it.consumed == fragment.usedSelected },
                    listOf()
                ).also {
                    (fragment.binding.redeemedItems.adapter as RewardsAdapter).filterItems(
                        fragment.binding.etSearch.text.toString()
                    )
                }
            } else if (it.state == ResourceState.Loading) {
                fragment.setWindowFlagEnabled(true)
            }
        }
    }
}
