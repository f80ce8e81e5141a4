/*
 * Observes the rewards resource for MarketPlaceFragment and writes both the visible lists and the
 * fragment's rewards and rewardIds fields. On Success, showLoveFrom collects reward type numbers
 * from the package types and the selected marketplace type, and the bottom list is given that set.
 * Error hides the loader and shows a banner whose retry goes through SearchClickListener. Loading
 * scrolls to the top and swaps in placeholders only when a marketplace is selected without a
 * filter.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.domain.RewardType
import app.dto.RewardsResponseDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.RewardsAdapter as PackageRewardsAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter

/**
 * Renders the rewards response into the fragment: package rewards go to mainList, the rest to
 * bottomList, and shimmer placeholders are shown while Loading.
 */
class RewardsStateObserver(
    private val fragment: MarketPlaceFragment
) : Observer<Resource<RewardsResponseDto?>?> {

    override fun onChanged(value: Resource<RewardsResponseDto?>?) {
        value ?: return

        when (value.state) {

            ResourceState.Error -> {
                fragment.setLoading(false)

                fragment.showErrorBanner(
                    resource = value,
                    errorBanner = ErrorBannerState(
                        message = fragment.getString(R.string.get_market_rewards_error),
                        buttonClickListener = SearchClickListener(fragment, 1)
                    )
                )
            }

            ResourceState.Success -> {
                fragment.showPointsDisplay = true

                val response = value.data
                // A null body or result becomes an empty list.
                val responseRewards = response?.result.orEmpty()

                val showLoveFrom = mutableListOf<Int>()

                /* ---------------- PACKAGE REWARDS ---------------- */

                fragment.rewards = responseRewards

                // Reward types 2 and 5 go to the package rewards list
                val loveRewards: List<RewardDto> =
                    responseRewards.filter { reward ->
                        reward.type == 2 ||
                                reward.type == 5
                    }

                // With no package rewards, the main list keeps its previous items and types 2 and
                // 5 are not added to showLoveFrom.
                if (loveRewards.isNotEmpty()) {
                    showLoveFrom += 2
                    showLoveFrom += 5

                    (fragment.binding.mainList.adapter as PackageRewardsAdapter).apply {
                        allRewards = loveRewards
                        visibleRewards = loveRewards
                        setNoItemSearch(loveRewards.isEmpty())
                        notifyDataSetChanged()
                    }
                }

                /* ---------------- REWARDS LIST ---------------- */

                when (
                    fragment.viewModel.selectedMarketplace?.marketplaceType
                ) {

                    // Each marketplace type adds its own number. A StandardPoints marketplace with
                    // package rewards yields [2, 5, 1], and without them just [1].
                    RewardType.StandardPoints.value -> {
                        showLoveFrom += 1

                        (fragment.binding.bottomList.adapter as RewardsAdapter)
                            .updateItems(responseRewards, showLoveFrom)

                        fragment.showContent()
                    }

                    RewardType.MegaPoints.value -> {
                        showLoveFrom += 3

                        (fragment.binding.bottomList.adapter as RewardsAdapter)
                            .updateItems(responseRewards, showLoveFrom)

                        fragment.showContent(
                            visible = true
                        )
                    }

                    // StandardCredits calls showContent with visible false, unlike MegaPoints. A
                    // null or unlisted marketplace type updates neither the bottom list nor the
                    // content.
                    RewardType.StandardCredits.value -> {
                        showLoveFrom += 4

                        (fragment.binding.bottomList.adapter as RewardsAdapter)
                            .updateItems(responseRewards, showLoveFrom)

                        fragment.showContent(
                            visible = false
                        )
                    }
                }

                // rewardIds keeps the collected type numbers on the fragment after this call
                // returns.
                fragment.rewardIds = showLoveFrom.toList()

                // The scroll restore is posted to run later on the view's thread, not right after
                // the adapter updates above.
                fragment.binding.nsvRewards.post(ScrollRestoreRunnable(fragment, 0))

                fragment.setLoading(false)
            }

            ResourceState.Loading -> {
                val selectedMarketplace = fragment.viewModel.selectedMarketplace
                // Placeholders appear only for a selected marketplace with no active filter.
                // Otherwise Loading changes nothing.
                if (selectedMarketplace != null &&
                    !fragment.viewModel.isFilterSelected(selectedMarketplace.id)
                ) {
                    // The three shimmer rows are passed with an empty type list, and the package
                    // section is hidden while they show.
                    fragment.binding.nsvRewards.scrollTo(0, 0)

                    val shimmerItems = List(3) {
                        RewardDto().apply {
                            isShimmering = true
                        }
                    }

                    (fragment.binding.bottomList.adapter as RewardsAdapter)
                        .updateItems(shimmerItems, emptyList())

                    fragment.hideLoveSection()
                    fragment.setLoading(true)
                }
            }
        }
    }
}
