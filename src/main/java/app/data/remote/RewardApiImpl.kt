/*
 * Implements RewardRepository by passing each call straight to RewardsApi and returning its
 * NetworkResponse untouched. Most methods forward their arguments directly under differently named
 * service calls. activateReward and redeemEntertainerOffer wrap theirs into request bodies, and
 * getEntertainerMerchants adds one fixed argument. Null filters are passed on without checks.
 */
package app.data.remote

import app.gamification.api.RewardsApi
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ActivateRewardBody
import com.quavelio.data.models.api.EntertainerMerchantOfferResponse
import com.quavelio.data.models.api.EntertainerMerchantsResponse
import com.quavelio.data.models.api.MarketplacesResponse
import com.quavelio.data.models.api.RedeemEntertainerOfferBody
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.models.api.RewardsResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import network.RewardRepository

class RewardApiImpl(
    private val rewardService: RewardsApi
) : RewardRepository {
    /**
     * Maps to deleteRewardCode, while claimReward below maps to consumeRewardCode.
     */
    override suspend fun deleteReward(rewardCode: String): NetworkResponse<Void, ErrorModel> =
        rewardService.deleteRewardCode(rewardCode)

    override suspend fun claimReward(rewardCode: String): NetworkResponse<Void, ErrorModel> =
        rewardService.consumeRewardCode(rewardCode)

    /**
     * Details for one code come from getMarketplaceRewards, the same response type as the list
     * from getRedeemedRewards.
     */
    override suspend fun getRewardDetails(rewardCode: String): NetworkResponse<RewardsResponseModel, ErrorModel> =
        rewardService.getMarketplaceRewards(rewardCode)

    override suspend fun getRewards(): NetworkResponse<RewardsResponseModel, ErrorModel> =
        rewardService.getRedeemedRewards()

    override suspend fun getEntertainerMerchantOffers(
        page: Int,
        limit: Int
    ): NetworkResponse<EntertainerMerchantOfferResponse, ErrorModel> =
        rewardService.getMerchantOffer(page, limit)

    override suspend fun getMarketplaces(): NetworkResponse<MarketplacesResponse, ErrorModel> =
        rewardService.getMarketplaces()

    override suspend fun redeemReward(referenceId: String): NetworkResponse<RedeemRewardResponse, ErrorModel> =
        rewardService.redeemReward(referenceId)

    /**
     * The body takes tenant first, which is the reverse of this method's parameter order.
     */
    override suspend fun activateReward(referenceId: String, tenant: String): NetworkResponse<RedeemRewardResponse, ErrorModel> =
        rewardService.unlockMerchantReward(ActivateRewardBody(tenant, referenceId))

    override suspend fun redeemEntertainerOffer(
        goalId: Int,
        offerId: Int
    ): NetworkResponse<RedeemRewardResponse, ErrorModel> =
        rewardService.redeemMerchantOffer(RedeemEntertainerOfferBody(goalId, offerId))

    override suspend fun getEntertainerMerchants(
        type: String?,
        cityId: String?,
        stateId: String?,
        username: String?
    ): NetworkResponse<EntertainerMerchantsResponse, ErrorModel> =
        rewardService.getOutlets(type, cityId, "60", stateId, username)

}
