/*
 * Handles selection of a marketplace tab, with the MarketPlaceFragment as the bound receiver. It
 * is called with the tab item, its position and whether the user clicked it. It records the tab on
 * the view model, scrolls the tab strip to bring the tab into view, and sets the title. It then
 * branches on the tab's marketplace type: RewardType.TheEntertainer fetches merchants and toggles
 * the merchant, filter and placeholder views. Other types either fill both reward adapters from
 * the view model's cache or request a fetch. fragment.rewardIds is written here and read by
 * SomeLoveVisibilityHandler.
 */
package app.marketplace

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.domain.RewardType
import app.dto.MarketplacesItemDto
import app.logging.logUserInteraction
import app.ui.SlowSmoothScroller
import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.RewardsAdapter as PackageRewardsAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function-reference wrapper: arity, receiver, owner, name, signature and flags go straight to
 * FunctionReferenceImpl, and invoke casts its untyped arguments back.
 */
class TabSelectedHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts throw if position is not a Number or clicked is not a Boolean; a null tab
        // skips everything except the click handling.
        val tab = p1 as MarketplacesItemDto?
        val position = (p2 as Number).toInt()
        val clicked = p3 as Boolean
        val fragment = receiver as MarketPlaceFragment

        // Calls with clicked set to false skip both onTabClicked and the interaction log.
        if (clicked) {
            fragment.onTabClicked()
            logUserInteraction(fragment.lifecycleScope, "clicked on tab, name = ${tab?.name}")
        }
        if (tab != null) {
            fragment.viewModel.selectedTab = tab
            // A negative position leaves the tab strip unscrolled.
            if (position >= 0) {
                val manager = fragment.binding.tabs.layoutManager as LinearLayoutManager
                val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                val firstVisible = manager.findFirstVisibleItemPosition()
                // Scrolls forward only for tabs past the last fully visible one. When lastVisible
                // is -1, this branch is skipped and only the backward check below applies.
                if (position > lastVisible && lastVisible != -1) {
                    val scroller = SlowSmoothScroller(fragment.requireContext())
                    scroller.targetPosition = position
                    // extraOffset is set only while it is still zero; for example, a 200 px last
                    // tab with dimAlpha 0.5 gives an offset of 100.
                    if (scroller.extraOffset == 0) {
                        // Offset by a share of the last visible tab's width
                        val lastTab = manager.findViewByPosition(manager.findLastCompletelyVisibleItemPosition()) as? TextView
                        if (lastTab != null) {
                            scroller.extraOffset = (lastTab.width * fragment.dimAlpha).toInt()
                        }
                    }
                    manager.startSmoothScroll(scroller)
                } else if (position < firstVisible) {
                    val scroller = SlowSmoothScroller(fragment.requireContext())
                    scroller.targetPosition = position
                    manager.startSmoothScroll(scroller)
                }
            }
            fragment.setTabTitle(tab.name)
            val type = tab.marketplaceType
            // clearList follows showPointsDisplay, which MarketPlaceRefreshListener sets to false.
            if (type == RewardType.TheEntertainer.value) {
                fragment.viewModel.fetchEntertainerMerchants(
                    categoryKey = fragment.selectedCategory?.apiKey ?: "",
                    locationKey = fragment.selectedLocation?.apiKey ?: "",
                    clearList = fragment.showPointsDisplay
                )
                // The reward lists and both banners are hidden. Each filter row is shown only when
                // its filter list is non-empty, and either row also shows the shared
                // entertainerFilters container.
                val binding = fragment.binding
                ViewUtils.hide(binding.rvRewards)
                ViewUtils.hide(binding.upYourGameText)
                ViewUtils.hide(binding.showSomeLoveText)
                ViewUtils.hide(binding.packages)
                if (fragment.rewardFilters.isNotEmpty()) {
                    ViewUtils.show(fragment.binding.entertainerFilters)
                    ViewUtils.show(fragment.binding.categoryFilter.root)
                }
                if (fragment.locationFilters.isNotEmpty()) {
                    ViewUtils.show(fragment.binding.entertainerFilters)
                    ViewUtils.show(fragment.binding.locationFilter.root)
                }
                // Exactly one state is shown: coming-soon when the feature is disabled, the
                // no-merchants view when there are none, and otherwise the merchant list.
                if (!fragment.isEntertainerEnabled) {
                    ViewUtils.hide(fragment.binding.rvMerchants)
                    ViewUtils.hide(fragment.binding.llNoMerchants)
                    ViewUtils.show(fragment.binding.llComingSoon)
                } else if (fragment.hasNoMerchants) {
                    fragment.showNoMerchants()
                } else {
                    ViewUtils.hide(fragment.binding.llNoMerchants)
                    ViewUtils.hide(fragment.binding.llComingSoon)
                    ViewUtils.show(fragment.binding.rvMerchants)
                }
            } else {
                val key = tab.id
                // The cache is used only when showPointsDisplay is true and the tab id has a
                // cached entry; otherwise fetchRewards is called with the same flag. The !! throws
                // if the cached entry's result is null.
                if (fragment.showPointsDisplay && fragment.viewModel.isRewardsCached(key)) {
                    fragment.rewards = fragment.viewModel.cachedRewards(key)?.result!!
                    val rewardIds = ArrayList<Int>()
                    // Package rewards are the ones of type 2 or 5
                    val packageRewards = fragment.rewards.filter { it.type == 2 || it.type == 5 }
                    // Ids 2 and 5 are added only when package rewards exist; with none, the
                    // package adapter is left untouched.
                    if (packageRewards.isNotEmpty()) {
                        rewardIds.add(2)
                        rewardIds.add(5)
                        val packageAdapter = fragment.binding.packages.adapter as PackageRewardsAdapter
                        packageAdapter.items = packageRewards
                        packageAdapter.filteredItems = packageRewards
                        // packageRewards is non-empty here, so onEmptyChanged always receives
                        // false.
                        packageAdapter.onEmptyChanged.invoke(packageRewards.isEmpty())
                        packageAdapter.notifyDataSetChanged()
                    }
                    val rewardsAdapter = fragment.binding.rvRewards.adapter as RewardsAdapter
                    val rewards = fragment.rewards
                    // Each type picks its showRewards variant and id, and unknown types fall back
                    // to the standard variant with id 1. For example, a mega tab with package
                    // rewards ends with ids [2, 5, 3].
                    when (type) {
                        RewardType.StandardPoints.value -> {
                            fragment.showRewards()
                            rewardIds.add(1)
                        }
                        RewardType.MegaPoints.value -> {
                            fragment.showRewards(isMega = true)
                            rewardIds.add(3)
                        }
                        RewardType.StandardCredits.value -> {
                            fragment.showRewards(isCredits = true)
                            rewardIds.add(4)
                        }
                        else -> {
                            fragment.showRewards()
                            rewardIds.add(1)
                        }
                    }
                    // The adapter receives the full reward list together with the ids, and
                    // rewardIds keeps a read-only copy.
                    rewardsAdapter.updateItems(rewards, rewardIds)
                    fragment.rewardIds = rewardIds.toList()
                } else {
                    fragment.viewModel.fetchRewards(key, fragment.showPointsDisplay)
                }
            }
        }
        // Returns Unit to satisfy the untyped three-argument function signature.
        return Unit
    }
}
