/*
 * Redeems a single reward by id and logs the call for analytics. It updates the point and credit
 * balances when the server confirms the redemption and publishes the response on redeemResult,
 * where error responses are posted too.
 */
package app.marketplace2

import androidx.lifecycle.viewModelScope
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.data.network.adapters.NetworkResponse
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.bottle2.AnalyticsLogger
import app.util.postError
import app.util.postSuccess

class RedeemRewardCoroutine(private val viewModel: MarketPlaceViewModel, private val dto: RewardDto) {
    suspend operator fun invoke() {
        val response = viewModel.rewardRepository.redeemReward(dto.id)
        if (response is NetworkResponse.Success) {
            // This logs for every Success response, before isSuccess is checked, so it fires even
            // when the redemption itself is refused.
            logApiCall(viewModel.viewModelScope, "Redeemed ${dto.name} Successfully", AnalyticsFeature.CHALLENGE)
            val responseModel = response.body!! as RedeemRewardResponse
            if (responseModel.isSuccess) {
                viewModel.healthRepository.updateBalances(
                    responseModel.remainingPoints,
                    responseModel.remainingCredits ?: 0,
                    null
                )
                // This event fires only after the balances are updated for a confirmed redemption.
                AnalyticsLogger.logEventWithDefaults("redeemed reward")
            }
            viewModel.redeemResult.postSuccess(responseModel)
        } else if (response is NetworkResponse.ErrorResponse) viewModel.redeemResult.postError(response)
    }
}
