/*
 * Fetches the user's redeemed rewards and posts them on rewardsResult, either converted to the
 * domain form or as the error response.
 */
package app.marketplace2

import com.quavelio.data.models.api.RewardsResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

class RedeemedRewardsCoroutine(private val viewModel: MarketPlaceViewModel) {
    suspend operator fun invoke() {
        val response = viewModel.rewardRepository.getRedeemedRewards()
        if(response is NetworkResponse.Success){
            // Only a Success body is converted, and any response kind other than Success or
            // ErrorResponse posts nothing.
            val responseModel = response.body!! as RewardsResponseModel
            viewModel.rewardsResult.postSuccess(responseModel.toRewardsDomain())
        }
        else if(response is NetworkResponse.ErrorResponse) viewModel.rewardsResult.postError(response)
    }
}
