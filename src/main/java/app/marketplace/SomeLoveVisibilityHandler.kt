/*
 * Called with a Boolean, which it stores in viewModel.hasSortFilter. When fragment.rewardIds
 * contains 5, it hides showSomeLoveText for true and shows it for false; without that id, the text
 * is left as it is.
 */
package app.marketplace

import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import kotlin.jvm.internal.Lambda

class SomeLoveVisibilityHandler(val fragment: MarketPlaceFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow && fragment.rewardIds.contains(5)) {
            ViewUtils.hide(fragment.binding.showSomeLoveText)
        } else if (fragment.rewardIds.contains(5)) {
            ViewUtils.show(fragment.binding.showSomeLoveText)
        }

        fragment.viewModel.hasSortFilter.value = shouldShow
    }
}
