/*
 * Pagination listener for a list that must use a LinearLayoutManager, since the constructor cast
 * throws otherwise. Its gating flags and load-more request all come from MarketPlaceFragment
 * state.
 */
package app.marketplace

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.PaginationScrollListener
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class EndlessScrollListener(
    val fragment: MarketPlaceFragment,
    layoutManager: RecyclerView.LayoutManager?

) : PaginationScrollListener(layoutManager as LinearLayoutManager) {
    /**
     * Reports loading whenever the fragment's search is open.
     */
    override fun isLoading(): Boolean {
        return fragment.isSearchOpen
    }

    /**
     * Reports the last page while isLoadingMore is true; loadMore sets that flag, so it stays set
     * until other code clears it.
     */
    override fun isLastPage(): Boolean {
        return fragment.isLoadingMore
    }

    override fun loadMore() {
        fragment.isLoadingMore = true
        // page is incremented before the fetch, so the request uses the next page number; missing
        // category or location keys are sent as empty strings.
        fragment.viewModel.page++
        fragment.isFirstPageLoaded = true

        fragment.viewModel.fetchEntertainerMerchants(
            categoryKey = fragment.selectedCategory?.apiKey ?: "",
            locationKey = fragment.selectedLocation?.apiKey ?: "",
            query = fragment.searchText
        )
    }
}
