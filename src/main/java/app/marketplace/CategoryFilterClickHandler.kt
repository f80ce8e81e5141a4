/*
 * Handles each emitted click by opening a bottom sheet titled with the category label that lists
 * the fragment's merchantFilters, and passes the chosen key to CategoryFilterSelectHandler.
 */
package app.marketplace

import com.quavelio.R
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import entertainer.ui.EntertainerFilterBottomSheet

class CategoryFilterClickHandler(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(localView: Unit) {
        val label = fragment.getString(R.string.filter_by_category)

        EntertainerFilterBottomSheet.Factory
            .create(label, fragment.merchantFilters, CategoryFilterSelectHandler(fragment))
            .show(fragment.childFragmentManager, "entertainer_category_filters")
    }
}
