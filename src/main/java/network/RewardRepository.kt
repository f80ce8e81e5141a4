/*
 * Declares suspend calls for rewards, marketplaces and merchant offers, each answering with a
 * NetworkResponse whose error side is an ErrorModel. Default methods forward to these under the
 * names the marketplace code uses. A top-level extension of the same name passes tab, page,
 * marketplace id and category positionally to the member getEntertainerMerchants, sending null
 * instead of an empty marketplace id; @JvmName gives it a distinct JVM name.
 */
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
    /**
     * Both deleteReward and claimReward answer with no body (Void) on success, so callers check
     * the response kind, not a payload.
     */
    suspend fun deleteReward(rewardCode: String): NetworkResponse<Void, ErrorModel>

    suspend fun claimReward(rewardCode: String): NetworkResponse<Void, ErrorModel>

    suspend fun getRewardDetails(rewardCode: String): NetworkResponse<RewardsResponseModel, ErrorModel>

    suspend fun getRewards(): NetworkResponse<RewardsResponseModel, ErrorModel>

    suspend fun getEntertainerMerchantOffers(page: Int, limit: Int): NetworkResponse<EntertainerMerchantOfferResponse, ErrorModel>

    suspend fun getMarketplaces(): NetworkResponse<MarketplacesResponse, ErrorModel>

    /**
     * The two-argument redeemReward overload below goes to activateReward instead, so the argument
     * count picks the request.
     */
    suspend fun redeemReward(referenceId: String): NetworkResponse<RedeemRewardResponse, ErrorModel>

    suspend fun activateReward(referenceId: String, tenant: String): NetworkResponse<RedeemRewardResponse, ErrorModel>

    suspend fun redeemEntertainerOffer(goalId: Int, offerId: Int): NetworkResponse<RedeemRewardResponse, ErrorModel>

    /**
     * All four filters are nullable strings.
     */
    suspend fun getEntertainerMerchants(
        type: String?,
        cityId: String?,
        stateId: String?,
        username: String?
    ): NetworkResponse<EntertainerMerchantsResponse, ErrorModel>

    // Names the marketplace view model and its coroutines call.

    suspend fun getRewardsByMarketplace(marketplaceId: String) = getRewardDetails(marketplaceId)

    suspend fun getRedeemedRewards() = getRewards()

    /**
     * Forwards to claimReward.
     */
    suspend fun markRewardAsUsed(rewardCode: String) = claimReward(rewardCode)

    suspend fun getEntertainerMerchantOffer(merchantId: Int, outletId: Int) =
        getEntertainerMerchantOffers(merchantId, outletId)

    /** Unlocks a merchant reward with the code the merchant gave. */
    suspend fun redeemReward(referenceId: String, offerCode: String) = activateReward(referenceId, offerCode)

}

/**
 * Outlets of [tab] (the location) and [category], page [page] of 60; a non-empty [marketplaceId]
 * is sent as the search text.
 */
@JvmName("getEntertainerMerchantsByMarketplace")
suspend fun RewardRepository.getEntertainerMerchants(marketplaceId: String, page: String, category: String?, tab: String) =
    getEntertainerMerchants(tab, page, marketplaceId.ifEmpty { null }, category)

