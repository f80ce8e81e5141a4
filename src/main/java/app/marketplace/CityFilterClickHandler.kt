/*
 * Handles each emitted click by showing a bottom sheet titled with the city label that lists the
 * fragment's rewardFilters, and passes the selection to ApiKeyFilterSelectedHandler. The tag
 * identifies this sheet in the child fragment manager.
 */
package app.marketplace

import com.quavelio.R
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import entertainer.ui.EntertainerFilterBottomSheet

class CityFilterClickHandler(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(localView: Unit) {
        val label = fragment.getString(R.string.filter_by_city)

        EntertainerFilterBottomSheet.Factory
            .create(label, fragment.rewardFilters, ApiKeyFilterSelectedHandler(fragment))
            .show(fragment.childFragmentManager, "entertainer_location_filters")
    }
}
