/*
 * Applies a chosen filter key to the marketplace fragment. It marks the matching entries in
 * fragment.rewardFilters as selected, stores the key in default shared preferences, and passes the
 * matching filter to bindLocationFilter. It then resets paging and calls reloadMerchants.
 */
package app.marketplace

import androidx.preference.PreferenceManager
import app.bottle2.PrefsStore as AnalyticsTracker
import com.quavelio.HealthApplication
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import kotlin.jvm.internal.Lambda

class ApiKeyFilterSelectedHandler(val fragment: MarketPlaceFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(apiKey: String) {
        for (filter in fragment.rewardFilters) {
            // Every filter whose apiKey equals the key is selected and all others are cleared, so
            // an unknown key leaves none selected.
            filter.isSelected = (apiKey == filter.apiKey)
        }

        val securePrefs = AnalyticsTracker.securePrefs
        val context = HealthApplication.getAppContext()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
            "SELECTED_ENTERTAINER_LOCATION_FILTER",
            apiKey
        ).apply()


        // find returns the first match or null, so an unknown key sets selectedCategory to null
        // and skips the bind below.
        fragment.selectedCategory = fragment.rewardFilters.find { it.apiKey == apiKey }

        fragment.selectedCategory?.let { selectedFilter ->
            fragment.bindLocationFilter(selectedFilter)
        }

        // Paging state is reset and isFirstPageLoaded cleared before reloadMerchants, so the
        // reload does not run against the previous filter's page counters.
        fragment.resetPagination()
        fragment.isFirstPageLoaded = false

        fragment.reloadMerchants()
    }
}
