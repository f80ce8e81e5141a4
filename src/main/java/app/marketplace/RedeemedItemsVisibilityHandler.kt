/*
 * Switches the redeemed items screen between the list and the empty-state text. True hides the
 * list and shows tvNoItems, and false does the reverse, so only one of them is shown after each
 * call.
 */
package app.marketplace

import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment

class RedeemedItemsVisibilityHandler(
    private val fragment: RedeemedItemsFragment
) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        if (isEmpty) {
            ViewUtils.hide(fragment.binding.redeemedItems)
            ViewUtils.show(fragment.binding.tvNoItems)
        } else {
            ViewUtils.show(fragment.binding.redeemedItems)
            ViewUtils.hide(fragment.binding.tvNoItems)
        }
    }
}
