/*
 * Observes the loading of redeemed rewards and updates RedeemedItemsFragment. Error shows a banner
 * whose action listener is built from the fragment and the code 7. Success rebuilds
 * fragment.rewards, refills the adapter for the current tab, reapplies the search text and reveals
 * the filters bar.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.bottle2.DialogActionClickListener
import app.dto.RewardsResponseDto
import app.resource.Resource
import app.resource.ResourceState
import app.rewards.RewardsAdapter2 as RewardsAdapter
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

class RewardsStateObserver2(
    private val fragment: RedeemedItemsFragment
) : Observer<Resource<RewardsResponseDto>?> {

    override fun onChanged(resource: Resource<RewardsResponseDto>?) {
        // A null value leaves the screen unchanged. Any state other than Error or Success, such as
        // Loading, also falls through with no effect.
        if (resource == null) {
            // do nothing
        } else if (resource.state == ResourceState.Error) {
            fragment.notifyResource(
                resource = resource,
                state = ErrorBannerState(
                    message = fragment.getString(R.string.get_redeemed_rewards_error),
                    actionListener = DialogActionClickListener(fragment, 7)
                )
            )
        } else if (resource.state == ResourceState.Success) {
            // Each response item is copied into a new RewardDto, so the later in-place edits by
            // MarkUsedResultHandler and removals by DeleteRewardResultHandler act on these
            // objects, not on the response items. A null response or item list gives an empty
            // mutable list. The adapter below is filled directly from the response items, not from
            // these copies.
            fragment.rewards = resource.data?.items?.map {
                RewardDto(
                    id = it.id,
                    rewardCodeId = it.rewardCodeId,
                    outlet = it.outlet,
                    estimatedSavings = it.estimatedSavings,
                    tier = it.tier,
                    name = it.name,
                    description = it.description,
                    imageUrl = it.imageUrl,
                    videoUrl = it.videoUrl,
                    points = it.points,
                    remainingPoints = it.remainingPoints,
                    quantity = it.quantity,
                    instruction = it.instruction,
                    code = it.code,
                    storeName = it.storeName,
                    isDisabled = it.isDisabled,
                    isHotItem = it.isHotItem,
                    isBooster = it.isBooster,
                    boosters = it.boosters,
                    isShimmering = it.isShimmering,
                    type = it.type,
                    unlocked = it.unlocked,
                    redeemable = it.redeemable,
                    referenceLink = it.referenceLink,
                    released = it.released,
                    releasedOn = it.releasedOn,
                    isReveals = it.isReveals,
                    isLabel = it.isLabel,
                    allUnitsRedeemed = it.allUnitsRedeemed,
                    remainingCredits = it.remainingCredits,
                    currency = it.currency,
                    validFrom = it.validFrom,
                    validUntil = it.validUntil,
                    redeemedOn = it.redeemedOn,
                    consumedOn = it.consumedOn,
                    expired = it.expired,
                    consumed = it.consumed,
                    isEntertainerReward = it.isEntertainerReward,
                    isLoading = it.isLoading,
                    valid = it.valid,
                    provider = it.provider,
                    isSuccess = it.isSuccess,
                    errorCodes = it.errorCodes,
                    details = it.details,
                    bannerPath = it.bannerPath,
                    conversionValue = it.conversionValue,
                    conversionCurrency = it.conversionCurrency
                )
            }?.toMutableList() ?: mutableListOf()

            (fragment.binding.redeemedItems.adapter as RewardsAdapter).updateItems(
                newItems = resource.data?.items?.filter { it.consumed == fragment.usedSelected } ?: listOf(),
                filters = listOf(),
            ).also {
                (fragment.binding.redeemedItems.adapter as RewardsAdapter).filterItems(
                    fragment.binding.etSearch.text.toString()
                )
            }

            // Before this step, the adapter receives only the items whose consumed flag equals
            // usedSelected; for example, when usedSelected is true it shows only consumed rewards,
            // and the search text then narrows them further. The filters bar is revealed only on
            // success and stays visible afterwards, because nothing here hides it.
            ViewUtils.show(fragment.binding.filtersLayout)
        }
    }
}
