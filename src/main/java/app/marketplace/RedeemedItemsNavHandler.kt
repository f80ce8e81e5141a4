/*
 * Navigates from the marketplace to the redeemed items screen on each emitted event, using an
 * action-only direction that carries no arguments.
 */
package app.marketplace

import com.quavelio.R
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class RedeemedItemsNavHandler(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(localView: Unit) {
        fragment.navigationManager
            .navigate(androidx.navigation.ActionOnlyNavDirections(R.id.action_rewardsFragment_to_redeemedItemsFragment), null, false, false)
    }
}
