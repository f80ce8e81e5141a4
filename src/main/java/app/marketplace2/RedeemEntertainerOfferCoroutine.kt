/*
 * Redeems one offer for an entertainer through the reward repository. When the server confirms the
 * redemption, it refreshes the stored point and credit balances, and it posts the result on
 * redeemResult.
 */
package app.marketplace2

import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

class RedeemEntertainerOfferCoroutine(
        private val viewModel: MarketPlaceViewModel,
        private val offerId: Int,
        private val entertainerId: Int
) {
    suspend operator fun invoke() {
        val response = viewModel.rewardRepository.redeemEntertainerOffer(offerId, entertainerId)
        if (response is NetworkResponse.Success) {
            val responseModel = response.body!! as RedeemRewardResponse
            // Balances change only when isSuccess is true, and a missing remainingCredits is
            // stored as 0.
            if (responseModel.isSuccess)
                viewModel.healthRepository.updateBalances(
                    responseModel.remainingPoints,
                    responseModel.remainingCredits ?: 0,
                    null
                )
            // This is posted even when isSuccess is false, so observers must check the flag
            // themselves.
            viewModel.redeemResult.postSuccess(responseModel)
        } else if (response is NetworkResponse.ErrorResponse) viewModel.redeemResult.postError(response)
    }
}
