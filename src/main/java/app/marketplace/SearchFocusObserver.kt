/*
 * Shows the soft keyboard for the search field when the emitted focus value is true and hides it
 * when false, once for each emission.
 */
package app.marketplace

import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class SearchFocusObserver(
    private val fragment: MarketPlaceFragment
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(focused: Boolean) {
        if (focused) {
            ViewUtils.showKeyboard(fragment.binding.etSearch)
        } else {
            ViewUtils.hideKeyboard(fragment.binding.etSearch)
        }
    }
}
