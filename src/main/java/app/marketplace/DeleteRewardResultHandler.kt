/*
 * Reacts to a reward deletion result according to its state, and ignores a null resource. Loading
 * enables the window flag. Error disables it, clears the adapter selection and shows an error
 * banner. Success disables it, removes the deleted reward and redraws the list.
 */
package app.marketplace

import app.resource.Resource
import app.resource.ResourceState
import app.rewards.RewardsAdapter2 as RewardsAdapter
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

class DeleteRewardResultHandler(
    private val fragment: RedeemedItemsFragment
) : (Resource<String>?) -> Unit {
    override fun invoke(r: Resource<String>?) {
        r?.let {
            if (it.state == ResourceState.Error) {
                fragment.setWindowFlagEnabled(false)
                (fragment.binding.redeemedItems.adapter as RewardsAdapter).clearSelection()
                fragment.notifyResource(
                    it,
                    ErrorBannerState(message = fragment.getString(R.string.delete_reward_error))
                )
            } else if (it.state == ResourceState.Success) {
                fragment.setWindowFlagEnabled(false)
                // Drops every reward whose rewardCodeId equals the returned string. The adapter is
                // then refilled with only the rewards whose consumed flag matches usedSelected,
                // and the current search text is reapplied so the visible list stays filtered.
                fragment.rewards.removeAll(RewardIdMatchPredicate(it))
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
