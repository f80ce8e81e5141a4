/*
 * Starts a fresh search when a query string arrives: it resets paging, filters, selection and
 * loaded rewards, clears the search box, then reloads marketplaces.
 */
package app.marketplace

import androidx.lifecycle.Observer
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class SearchQueryObserver(private val fragment: MarketPlaceFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val query = value as String? ?: return
        // The query outlives the reset as pendingQuery, so MarketTabsObserver can select the
        // matching tab when the reload succeeds.
        fragment.pendingQuery = query
        fragment.showPointsDisplay = false
        fragment.resetPagination()
        val viewModel = fragment.viewModel
        viewModel.nextPage = null
        viewModel.rewardsJob = null
        viewModel.currentMarketplace = null
        viewModel.filter = null
        viewModel.pendingFilter = null
        viewModel.loadedRewards.clear()
        fragment.searchText = null
        fragment.selectedLocation = null
        fragment.binding.searchInput.clearFocus()
        fragment.binding.searchInput.setText(null)
        fragment.viewModel.getMarketplaces()
    }
}
