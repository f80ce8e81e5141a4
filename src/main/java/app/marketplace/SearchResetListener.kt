/*
 * Resets the marketplace search when its source emits. It clears the input text, focus and stored
 * searchText. On the merchant tab it then refetches merchants from the first page; on other tabs
 * it gives both reward adapters an empty filter and scrolls to the top. Afterwards it sets
 * searchCleared and calls toggleSearchBar(true). If the no-rewards panel was visible, it hides
 * that panel and schedules a DispatchRunnable on the main thread.
 */
package app.marketplace

import android.os.Handler
import android.os.Looper
import android.view.View
import app.dispatch.DispatchRunnable
import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.RewardsAdapter as PackageRewardsAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter

class SearchResetListener<T : Any>(val fragment: MarketPlaceFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        with(fragment) {
            binding.searchInput.setText("")
            binding.searchInput.clearFocus()
            searchText = null
            // Paging is reset before this fetch so results restart at the first page; no query
            // argument is passed here.
            if (isEntertainerTab()) {


                resetPagination()
                isFirstPageLoaded = false
                viewModel.fetchEntertainerMerchants(
                    categoryKey = selectedCategory?.apiKey ?: "",
                    locationKey = selectedLocation?.apiKey ?: ""
                )
            } else {


                (binding.rvRewards.adapter as RewardsAdapter).filterItems("")
                (binding.packages.adapter as PackageRewardsAdapter).filter("")
                // After both adapters receive an empty filter string, the scroll container returns
                // to its origin.
                binding.scrollContainer.scrollTo(0, 0)


            }
            searchCleared = true

            toggleSearchBar(true)

            // Runs only when the no-rewards panel is showing: the panel is hidden at once, and
            // DispatchRunnable(this, 15) runs on the main looper 50 ms later.
            if (binding.llNoRewards.visibility == View.VISIBLE) {
                val logger = timber.log.Timber.Forest
                // Timber.tag sets a one-shot tag that applies to the next log call on this thread.
                logger.tag("BRACE")
                logger.d("in if")

                ViewUtils.hide(binding.llNoRewards)

                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(this, 15),
                    50
                )
            }
        }
    }
}
