/*
 * Marketplace refresh handler: on any emitted item it logs the interaction, resets paging,
 * isFirstPageLoaded and showPointsDisplay, and then asks the view model to fetch marketplaces
 * again.
 */
package app.marketplace

import androidx.lifecycle.lifecycleScope
import app.logging.logUserInteraction
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class MarketPlaceRefreshListener<T : Any>(val fragment: MarketPlaceFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        logUserInteraction(fragment.lifecycleScope, "refresh marketplace")

        fragment.resetPagination()
        fragment.isFirstPageLoaded = false
        fragment.showPointsDisplay = false
        fragment.viewModel.getMarketplaces()
    }
}
