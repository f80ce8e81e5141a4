/*
 * Called with a Boolean, which it stores in viewModel.hasCategoryFilter. It also toggles
 * upYourGameText: hidden when the value is true, shown when it is false.
 */
package app.marketplace

import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import kotlin.jvm.internal.Lambda

class UpYourGameVisibilityHandler(val fragment: MarketPlaceFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            ViewUtils.hide(fragment.binding.upYourGameText)
        } else {
            ViewUtils.show(fragment.binding.upYourGameText)
        }

        fragment.viewModel.hasCategoryFilter.value = shouldShow
    }
}
