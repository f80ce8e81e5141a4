/*
 * Asks the view model's reward repository to mark one reward as used, then reports the outcome on
 * rewardDetailResult.
 */
package app.marketplace2

import com.quavelio.data.models.dto.RewardDto
import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

class MarkRewardUsedCoroutine(private val viewModel: MarketPlaceViewModel,private val dto: RewardDto) {
    suspend operator fun invoke() {
        val response = viewModel.rewardRepository.markRewardAsUsed(dto.rewardCodeId ?: "")
        // Success posts the dto that was passed in, not the response body; any other response kind
        // posts nothing.
        if(response is NetworkResponse.Success) viewModel.rewardDetailResult.postSuccess(dto)
        else if(response is NetworkResponse.ErrorResponse) viewModel.rewardDetailResult.postError(response)
    }
}
