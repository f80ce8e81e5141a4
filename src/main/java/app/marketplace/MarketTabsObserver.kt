/*
 * Reacts to marketplace Resource emissions by pushing the loaded data into MarketPlaceFragment. On
 * Success it stores the location and category filters, shows or hides the redeemed button,
 * rebuilds the tabs with one selected tab, reports that tab through the adapter's onTabSelected
 * callback, then spreads spare width as padding across the tabs. The fragment and its view model
 * hold all shared state: this observer reads pendingQuery, pendingFilter, filter and
 * currentMarketplace from them and writes the chosen values back. Loading shows shimmer rewards
 * only for a marketplace that has no rewards yet, and Error shows a banner whose retry reloads
 * marketplaces.
 */
package app.marketplace

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dto.MarketplacesDto
import app.dto.MarketplacesItemDto
import app.logging.Logger
import app.logging.logUserInteraction
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.setTooltip as setAccessibilityLabel
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.RewardsAdapter2 as RewardsAdapter
import app.rewards.MarketplacesAdapter as TabsAdapter

class MarketTabsObserver(private val fragment: MarketPlaceFragment) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        // Null emissions are ignored, and a non-null value that is not a Resource throws from the
        // cast.
        val res = resource as Resource<*>? ?: return
        // Marketplace data is applied in the Success state. Loading only shows a skeleton, and Error
        // shows a retry banner.
        when (res.state) {
            ResourceState.Success -> {
                val data = res.data as MarketplacesDto?

                data?.let {
                    fragment.isEntertainerEnabled = it.hasEntertainerOffers
                    val locationFilters = it.locations.toMutableList()
                    fragment.rewardFilters = locationFilters
                    // A filter held in the view model wins over the one the payload flags
                    // isSelected; with neither, null is stored and bound.
                    val currentFilter = fragment.viewModel.pendingFilter
                        ?: locationFilters.firstOrNull { filter -> filter.isSelected }
                    fragment.selectedCategory = currentFilter
                    fragment.bindLocationFilter(currentFilter)

                    val categoryFilters = it.categories.toMutableList()
                    fragment.merchantFilters = categoryFilters
                    // The category list uses the same order: the view model's filter first, then
                    // the first item flagged isSelected.
                    val currentTypeFilter = fragment.viewModel.filter
                        ?: categoryFilters.firstOrNull { filter -> filter.isSelected }
                    fragment.selectedLocation = currentTypeFilter
                    fragment.bindCategoryFilter(currentTypeFilter)
                }

                // ── Redeemed button ────────────────────────────────────────────
                val redeemedCount = data?.redeemedCount ?: 0
                // A null payload counts as zero redeemed, so the button is hidden. The text and
                // accessibility label use the grouped count, while contentDescription uses the raw
                // number.
                if (redeemedCount > 0) {
                    fragment.binding.redeemedButton.show()
                    fragment.binding.redeemedButton.text =
                        fragment.getString(R.string.redeemed_number, redeemedCount.formatGrouped())
                    fragment.binding.redeemedButton.setAccessibilityLabel(
                        fragment.getString(R.string.redeemed_number, redeemedCount.formatGrouped())
                    )
                    fragment.binding.redeemedButton.contentDescription =
                        "view the $redeemedCount redeemed items"
                } else {
                    fragment.binding.redeemedButton.hide()
                }

                // fragment.categories receives this same list object, so the selected flags set
                // below are visible through it as well.
                val rawTabs: MutableList<MarketplacesItemDto> =
                    data?.result?.map { it.copy() }?.toMutableList() ?: mutableListOf()
                fragment.categories = rawTabs

                // A query stored by SearchQueryObserver picks the tab whose marketplaceType text
                // or id equals it. pendingQuery is not cleared here, so every later Success
                // repeats the match.
                fragment.pendingQuery?.let { q ->
                    rawTabs.find { "${it.marketplaceType}" == q || it.id == q }
                        ?.let { fragment.viewModel.currentMarketplace = it }
                }

                logUserInteraction(fragment.lifecycleScope, "before updating tabs")

                val adapter = fragment.binding.tabs.adapter as TabsAdapter
                // The view model's marketplace overrides the adapter's selection; if it is null,
                // the adapter keeps the tab it had before this emission.
                fragment.viewModel.currentMarketplace?.let { adapter.selectedTab = it }
                val effectiveSelected = adapter.selectedTab
                val onTabSelected = adapter.onTabSelected

                if (effectiveSelected != null) {
                    for (category in rawTabs) {
                        category.selected = category.name == effectiveSelected.name
                    }
                    // If the remembered tab is not in the new list, the selection is cleared and
                    // the first tab is flagged and reported at index 0. With an empty list,
                    // onTabSelected receives null.
                    if (!rawTabs.contains(effectiveSelected)) {
                        adapter.selectedTab = null
                        rawTabs.firstOrNull()?.selected = true
                        onTabSelected(rawTabs.firstOrNull(), 0, false)
                    } else {
                        onTabSelected(effectiveSelected, rawTabs.indexOf(effectiveSelected), false)
                    }
                } else {
                    rawTabs.firstOrNull()?.selected = true
                    onTabSelected(rawTabs.firstOrNull(), 0, false)
                }

                // The adapter gets a new list built from further copies, so later changes to
                // rawTabs or fragment.categories leave its list alone. Because the whole list is
                // replaced, notifyDataSetChanged is used.
                adapter.items = rawTabs.map { it.copy() }.toMutableList()
                adapter.notifyDataSetChanged()
                logUserInteraction(fragment.lifecycleScope, "after updating tabs")

                // Align tab padding so all tabs are well-spaced across the full width
                val tabLayout = fragment.binding.tabs
                // Measuring needs real child sizes, so alignment runs now only when the tabs are
                // laid out and no layout is pending. Otherwise a TabLayoutAlignListener is added
                // and runs on a later layout change.
                if (tabLayout.isLaidOut && !tabLayout.isLayoutRequested) {
                    val manager = fragment.binding.tabs.layoutManager as LinearLayoutManager

                    // Padding is adjusted only when the attached child count differs from the item
                    // count, as when not every tab is on screen.
                    if (manager.childCount != (fragment.binding.tabs.adapter as TabsAdapter).getItemCount()) {
                        // A missing or non-TextView child throws from a cast; the error is logged,
                        // and finally still shows the tabs.
                        try {
                            val firstVisible = manager.findFirstVisibleItemPosition()
                            val lastVisible = manager.findLastVisibleItemPosition()
                            val lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition()

                            var occupiedWidth = 0
                            // Sums the width plus end margin of each completely visible tab; if
                            // none is completely visible, the sum stays 0.
                            if (firstVisible <= lastCompletelyVisible) {
                                var i = firstVisible
                                while (true) {
                                    val child = manager.findViewByPosition(i) as TextView
                                    occupiedWidth += child.width +
                                        ((child.layoutParams as? ViewGroup.MarginLayoutParams)
                                            ?.marginEnd ?: 0)
                                    if (i == lastCompletelyVisible) break
                                    i++
                                }
                            }

                            val remainingSpace =
                                fragment.binding.tabs.width -
                                    fragment.binding.tabs.paddingStart -
                                    occupiedWidth
                            val lastChild = manager.findViewByPosition(lastVisible) as TextView
                            if (remainingSpace >= lastChild.width) {
                                // Nothing changes if the space left is narrower than the partly
                                // visible last tab. Example: tabs width 1000, paddingStart 20 and
                                // occupied 700 give remainingSpace 280. With a last tab of width
                                // 100 and dimAlpha 0.5, nonDimmedSpace is 180 + 50 = 230. With 5
                                // children, padding is 46, so each side gets 23 plus the first
                                // tab's paddingStart.
                                val nonDimmedSpace =
                                    (remainingSpace - lastChild.width) +
                                    (lastChild.width * fragment.dimAlpha)
                                val padding = (nonDimmedSpace / manager.childCount).toInt()
                                val firstChild = manager.findViewByPosition(firstVisible) as TextView
                                val paddingH = padding / 2 + firstChild.paddingStart
                                // Every visible tab gets the same horizontal padding, and the
                                // adapter keeps it as tabPadding.
                                if (firstVisible <= lastVisible) {
                                    for (i in firstVisible..lastVisible) {
                                        val child = manager.findViewByPosition(i) as TextView
                                        child.setPadding(
                                            paddingH,
                                            child.paddingTop,
                                            paddingH,
                                            child.paddingBottom,
                                        )
                                    }
                                }
                                (fragment.binding.tabs.adapter as TabsAdapter)
                                    .tabPadding = paddingH
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        } finally {
                            fragment.binding.tabs.show()
                        }
                    }
                } else {
                    tabLayout.addOnLayoutChangeListener(TabLayoutAlignListener(fragment))
                }

                logUserInteraction(fragment.lifecycleScope, "after handle tabs")

                fragment.toggleSearchBar(fragment.searchBarVisible)
                logUserInteraction(fragment.lifecycleScope, "after updateSearchButtonVisibility")

                fragment.setLoading(false)
            }

            ResourceState.Loading -> {
                // Skeleton: show items for the selected marketplace only
                val currentMarketplace = fragment.viewModel.currentMarketplace
                // Placeholders appear only for a selected marketplace whose rewards the view model
                // does not hold yet; otherwise Loading leaves current content untouched.
                if (currentMarketplace != null && !fragment.viewModel.hasRewards(currentMarketplace.id)) {
                    // Three RewardDto items with isShimmering set fill the bottom list.
                    val shimmerItems = List(3) { RewardDto().apply { isShimmering = true } }
                    (fragment.binding.bottomList.adapter as RewardsAdapter)
                        .updateItems(shimmerItems, emptyList())
                    fragment.hideLoveSection()
                    fragment.setLoading(true)
                }
            }

            ResourceState.Error -> {
                fragment.setLoading(false)
                // Loading is cleared before the banner appears; its retry calls getMarketplaces on
                // the view model again.
                fragment.notifyResource(
                    res,
                    ErrorBannerState(
                        message = fragment.getString(R.string.get_market_rewards_error),
                        onRetry = { fragment.viewModel.getMarketplaces() }
                    )
                )
            }
        }
    }
}
