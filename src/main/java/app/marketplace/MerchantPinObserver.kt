/*
 * Shows the merchant PIN bottom sheet for each non-null merchant id emitted, attached to the
 * fragment's child fragment manager under the tag merchant_pin.
 */
package app.marketplace

import androidx.lifecycle.Observer
import entertainer.ui.MerchantPinBottomSheet
import com.quavelio.ui.marketplace.view.MarketPlaceFragment

class MerchantPinObserver(private val fragment: MarketPlaceFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val merchantId = value as String? ?: return
        MerchantPinBottomSheet.newInstance(merchantId).show(
            fragment.childFragmentManager, "merchant_pin"
        )
    }
}
