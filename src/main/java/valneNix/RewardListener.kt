/*
 * Groups two callback contracts under one sealed interface: one for redeeming or opening a
 * reward's details, and one for showing a reward or messages.
 */
package valneNix

import com.quavelio.data.models.dto.RewardDto

sealed interface RewardListener {

    interface RewardClaimListener : RewardListener {
        fun onRewardRedeemed(reward: RewardDto)
        fun onRewardDetails(reward: RewardDto)
    }

    interface RewardDetailListener : RewardListener {
        fun showError(message: String)
        fun showMessage(message: String)
        fun showReward(reward: RewardDto)
    }
}
