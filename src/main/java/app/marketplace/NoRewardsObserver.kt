/*
 * Switches the marketplace screen between the rewards list and its no-results view as the observed
 * Boolean changes. True sets the message for the current tab, and if the empty view is gone it
 * hides the list and shows the empty view 50 ms later on the main looper. False cancels that
 * pending show and brings the list back. Both branches share one handler, so a quick true then
 * false never leaves the empty view appearing late.
 */
package app.marketplace

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class NoRewardsObserver(
    private val fragment: MarketPlaceFragment
) : Observer<Boolean?> {

    private val handler = Handler(Looper.getMainLooper())

    override fun onChanged(value: Boolean?) {
        value ?: return

        when (value) {

            true -> {
                fragment.binding.apply {
                    // On the entertainer tab the message includes the search text and the selected
                    // marketplace name, and the icon is shown only there.
                    if (fragment.isEntertainerTab()) {
                        noResultsText.text =
                            fragment.getString(
                                R.string.rewards_no_result_text,
                                fragment.searchText,
                                fragment.viewModel.selectedMarketplace?.name
                            )
                        noRewardsIcon.show()
                    } else {
                        noResultsText.text =
                            fragment.getString(
                                R.string.no_redeemed_rewards_search
                            )
                        noRewardsIcon.hide()
                    }

                    // This runs only when the empty view is fully gone, so repeated true values do
                    // not queue more delayed shows.
                    if (llNoRewards.visibility == View.GONE) {
                        nsvRewards.hide()
                        handler.postDelayed(
                            { llNoRewards.show() },
                            50
                        )
                    }
                }
            }

            false -> {
                // Mirrors the true branch. A pending show of the empty view is dropped; while the
                // empty view is visible the list returns after 50 ms, otherwise at once.
                handler.removeCallbacksAndMessages(null)
                if (fragment.binding.llNoRewards.visibility == View.VISIBLE) {
                    fragment.binding.llNoRewards.hide()
                    handler.postDelayed(
                        { fragment.binding.nsvRewards.show() },
                        50
                    )
                } else {
                    fragment.binding.nsvRewards.show()
                }
            }
        }
    }
}
