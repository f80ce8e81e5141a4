/*
 * Search listener for the redeemed items list: each emitted text is passed to the list's adapter
 * as the filter string.
 */
package app.marketplace

import com.quavelio.ui.marketplace.view.RedeemedItemsFragment
import app.rewards.RewardsAdapter2 as RewardsAdapter

class RedeemedSearchListener<T : Any>(val fragment: RedeemedItemsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        // The cast throws ClassCastException if the source emits anything other than a
        // CharSequence.
        val query = t as CharSequence

        (fragment.binding.rewardsList.adapter as RewardsAdapter).filterItems(query.toString())
    }
}
