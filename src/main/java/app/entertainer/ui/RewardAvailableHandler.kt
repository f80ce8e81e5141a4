/*
 * On a redeem tap, passes the offer to merchantClickListener.onItemUpdated only when the adapter's
 * current userPoints reach requiredPoints.
 */
package app.entertainer.ui

import io.reactivex.rxjava3.functions.Consumer
import app.dto.EntertainerMerchantOfferDto

class RewardAvailableHandler(
    private val adapter: MerchantAdapter,
    private val requiredPoints: Int,
    private val reward: EntertainerMerchantOfferDto
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        if(adapter.userPoints >= requiredPoints){
            adapter.merchantClickListener.onItemUpdated(reward)
        }
    }
}
