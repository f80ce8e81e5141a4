/*
 * Ignores the emitted value and passes the bound reward to the adapter listener's onRewardDetails.
 */
package app.rewards

import com.quavelio.data.models.dto.RewardDto
import io.reactivex.rxjava3.functions.Consumer

class RedeemCardClickAction<T : Any>(private val owner: RewardsAdapter, private val reward: RewardDto) : Consumer<T> {
    override fun accept(t: T) {
        owner.listener.onRewardDetails(reward)
    }
}
