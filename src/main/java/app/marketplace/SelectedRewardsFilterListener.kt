/*
 * Switches the redeemed-items list to consumed rewards. On an emission it sets usedSelected,
 * restyles the tabs, and rebuilds the adapter from fragment.rewards, keeping only consumed items.
 * It then reapplies the current search text and scrolls to the top.
 * UnselectedRewardsFilterListener does the reverse using the same flag.
 */
package app.marketplace

import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment
import app.rewards.RewardsAdapter2 as RewardsAdapter

class SelectedRewardsFilterListener<T : Any>(val fragment: RedeemedItemsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        // Repeated emissions while usedSelected is already true do nothing, so the list is not
        // rebuilt.
        if (fragment.usedSelected) {
            return
        }

        fragment.usedSelected = true

        fragment.updateTabStyles()

        val adapter = fragment.binding.rewardsList.adapter as RewardsAdapter

        // Capacity is the full reward count; for example, 10 rewards with 3 consumed produce a
        // list of 3.
        val updatedItems = ArrayList<RewardDto>(fragment.rewards.size)
        var item: RewardDto
        var i = 0

        while (i < fragment.rewards.size) {
            item = fragment.rewards[i]

            if (item.consumed) {
                updatedItems.add(item)
            }

            ++i
        }

        adapter.updateItems(updatedItems, emptyList())

        // Filtering after updateItems keeps the typed search applied to the new list.
        adapter.filterItems(fragment.binding.searchInput.text.toString())

        fragment.binding.rewardsList.scrollToPosition(0)
    }
}
