/*
 * Opens a merchant PIN bottom sheet for the given reward id on the parent fragment manager, first
 * logging the id at error level. A null id does nothing.
 */
package app.marketplace

import app.logging.Logger
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment
import entertainer.ui.MerchantPinBottomSheet

class RewardPinSheetHandler(
    private val fragment: RedeemedItemsFragment
) : (String?) -> Unit {
    override fun invoke(rewardId: String?) {
        rewardId?.let { id ->
            Logger.e("unlock failed: rewardId bottom-sheet $id")
            MerchantPinBottomSheet.MerchantPinSheetFactory
                .newInstance(id)
                .show(fragment.parentFragmentManager, "merchant_pin")
        }
    }
}
