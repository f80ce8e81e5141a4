/*
 * Applies the trimmed search text when the keyboard action fires. On the entertainer tab it
 * restarts paging and fetches merchants for the current category, location and query. On other
 * tabs it filters both reward adapters locally and scrolls to the top. The keyboard is hidden on
 * every path.
 */
package app.marketplace

import app.rewards.RewardsAdapter as PackageRewardsAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter
import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class SearchQueryChangeHandler(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Int> {
    override fun accept(id: Int) {
        val query = fragment.binding.etSearch.text.toString().trim()
        // An unchanged query only hides the keyboard. If the stored text is null and the field
        // holds only spaces, the trimmed query is empty and differs from null, yet the check below
        // still returns early, so clearing an already-empty search triggers no reload.
        if (fragment.searchText != query) {
            if (query.isEmpty() && fragment.searchText.isNullOrEmpty()) {
                ViewUtils.hideKeyboard(fragment.binding.etSearch)
                return
            }
            fragment.searchText = query
            if (fragment.isEntertainerTab()) {
                fragment.resetPagination()
                fragment.isFirstPageLoaded = false
                fragment.viewModel.fetchEntertainerMerchants(
                    fragment.selectedCategory?.apiKey ?: "",
                    fragment.selectedLocation?.apiKey ?: "",
                    fragment.searchText
                )
            } else {
                (fragment.binding.rewardsRecycler.adapter as RewardsAdapter).filterItems(query).also {
                    (fragment.binding.packageRewardsRecycler.adapter as PackageRewardsAdapter).filter(query)
                    fragment.binding.scrollView.scrollTo(0, 0)
                }
            }
        }
        ViewUtils.hideKeyboard(fragment.binding.etSearch)
    }
}
