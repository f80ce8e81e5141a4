/*
 * Ignores the emitted value and hands the reward to redeemListener.onRewardRedeemed, skipping the
 * call when redeemListener is null.
 */
package app.rewards

import com.quavelio.data.models.dto.RewardDto
import io.reactivex.rxjava3.functions.Consumer

class RewardItemClickAction<T : Any>(private val parent: RewardsAdapter2, private val reward: RewardDto) : Consumer<T> {
    override fun accept(t: T) {
        parent.redeemListener?.onRewardRedeemed(reward)
    }
}
