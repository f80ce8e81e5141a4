/*
 * Handles an event by requesting focus on the search field, then clearing searchFocused and
 * collapsing the search bar through toggleSearchBar(false).
 */
package app.marketplace

import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class SearchFocusResetHandler(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(localView: Unit) {
        fragment.binding.etSearch.requestFocus()
        fragment.searchFocused = false
        fragment.toggleSearchBar(false)
    }
}
