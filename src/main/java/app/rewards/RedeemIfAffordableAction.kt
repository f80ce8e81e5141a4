/*
 * Forwards the reward to redeemListener.onRewardDetails only when pointsRequired is exactly 1 and
 * balance covers reward.points. For example, 1, 300 and 250 forwards. Any other case logs "ITEM
 * DISABLED".
 */
package app.rewards

import com.quavelio.data.models.dto.RewardDto
import io.reactivex.rxjava3.functions.Consumer
import app.logging.Logger

class RedeemIfAffordableAction<T : Any>(
    private val pointsRequired: Int,
    private val balance: Int,
    private val reward: RewardDto,
    private val owner: RewardsAdapter2
) : Consumer<T> {
    override fun accept(t: T) {
        if (pointsRequired == 1 && balance >= reward.points) {
            owner.redeemListener?.onRewardDetails(reward)
        } else {
            Logger.log( "ITEM DISABLED" )
        }
    }
}
