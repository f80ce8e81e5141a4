package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.EntertainerMerchantOfferResponse
import com.quavelio.data.models.api.EntertainerMerchantsResponse
import com.quavelio.data.models.api.MarketplacesResponse
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.models.api.RewardsResponseModel
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Rewards, marketplaces and merchant offers.
 */
interface RewardRepository {
    suspend fun deleteReward(rewardCode: String): NetworkResponse<Void, ErrorModel>

    suspend fun claimReward(rewardCode: String): NetworkResponse<Void, ErrorModel>

    suspend fun getRewardDetails(rewardCode: String): NetworkResponse<RewardsResponseModel, ErrorModel>

    suspend fun getRewards(): NetworkResponse<RewardsResponseModel, ErrorModel>

    suspend fun getEntertainerMerchantOffers(page: Int, limit: Int): NetworkResponse<EntertainerMerchantOfferResponse, ErrorModel>

    suspend fun getMarketplaces(): NetworkResponse<MarketplacesResponse, ErrorModel>

    suspend fun redeemReward(referenceId: String): NetworkResponse<RedeemRewardResponse, ErrorModel>

    suspend fun activateReward(referenceId: String, tenant: String): NetworkResponse<RedeemRewardResponse, ErrorModel>

    suspend fun redeemEntertainerOffer(goalId: Int, offerId: Int): NetworkResponse<RedeemRewardResponse, ErrorModel>

    suspend fun getEntertainerMerchants(
        type: String?,
        cityId: String?,
        stateId: String?,
        username: String?
    ): NetworkResponse<EntertainerMerchantsResponse, ErrorModel>
}
