/*
 * Applies a chosen filter key to the marketplace fragment and restarts merchant loading from the
 * first page.
 */
package app.marketplace

import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class CategoryFilterSelectHandler(
    private val fragment: MarketPlaceFragment
) : (String) -> Unit {
    override fun invoke(apiKey: String) {
        fragment.apply {
            // Every entry whose apiKey equals the key is marked selected and all others are
            // cleared. An unknown key leaves none selected and makes selectedLocation null, so
            // bindCategoryFilter is skipped.
            merchantFilters.forEach { dto -> dto.isSelected = dto.apiKey == apiKey }
            selectedLocation = merchantFilters.find { it.apiKey == apiKey }
            selectedLocation?.let { bindCategoryFilter(it) }
            resetPagination()
            isFirstPageLoaded = false
            reloadMerchants()
        }
    }
}
