/*
 * Retrofit bindings for marketplaces, rewards, reward codes, and merchant offers and outlets. Each
 * call suspends and returns NetworkResponse, with ErrorModel as the failure type. Ids are written
 * into the URL path, and the outlet search takes optional query filters. The redeem and unlock
 * calls all return RedeemRewardResponse.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ActivateRewardBody
import com.quavelio.data.models.api.EntertainerMerchantOfferResponse
import com.quavelio.data.models.api.EntertainerMerchantsResponse
import com.quavelio.data.models.api.MarketplacesResponse
import com.quavelio.data.models.api.RedeemEntertainerOfferBody
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.models.api.RewardsResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsApi {
    
    /**
     * This deletes a reward code by its id, and success returns no body.
     */
    @DELETE("gamification/api/rewards/codes/{rewardCodeId}")
    @Headers("Content-Type: application/json")
    suspend fun deleteRewardCode(@Path("rewardCodeId") rewardCodeId: String): NetworkResponse<Void, ErrorModel>
    
    /**
     * This is a PUT to the code's consume path with no request body, and success returns no data.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/rewards/codes/{rewardCodeId}/consume")
    suspend fun consumeRewardCode(@Path("rewardCodeId") rewardCodeId: String): NetworkResponse<Void, ErrorModel>
    
    /**
     * The id is a single path segment under the marketplace route, and that marketplace's rewards
     * come back as RewardsResponseModel.
     */
    @GET("gamification/api/rewards/marketplace/{id}")
    @Headers("Content-Type: application/json")
    suspend fun getMarketplaceRewards(@Path("id") id: String): NetworkResponse<RewardsResponseModel, ErrorModel>
    
    @GET("gamification/api/rewards/redeemed")
    @Headers("Content-Type: application/json")
    suspend fun getRedeemedRewards(): NetworkResponse<RewardsResponseModel, ErrorModel>
    
    /**
     * Both values are required: merchantId is an Int path segment and outletId is an Int query
     * value. For example, 12 and 5 give merchants/12?outletId=5.
     */
    @GET("gamification/api/rewards/merchants/{merchant_id}")
    @Headers("Content-Type: application/json")
    suspend fun getMerchantOffer(
        @Path("merchant_id") merchantId: Int,
        @Query("outletId") outletId: Int
    ): NetworkResponse<EntertainerMerchantOfferResponse, ErrorModel>
    
    /**
     * This takes no parameters and returns the full MarketplacesResponse.
     */
    @GET("gamification/api/marketplaces")
    @Headers("Content-Type: application/json")
    suspend fun getMarketplaces(): NetworkResponse<MarketplacesResponse, ErrorModel>
    
    /**
     * The offer details travel as a JSON body rather than in the path.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/rewards/merchants/redeem")
    suspend fun redeemMerchantOffer(
        @Body body: RedeemEntertainerOfferBody
    ): NetworkResponse<RedeemRewardResponse, ErrorModel>
    
    /**
     * The reward is identified only by the id in its path, and no body is sent, unlike
     * redeemMerchantOffer.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/rewards/{reward_id}/redeem")
    suspend fun redeemReward(@Path("reward_id") rewardId: String): NetworkResponse<RedeemRewardResponse, ErrorModel>
    
    /**
     * Every filter is a nullable string, and Retrofit omits any null one. Paging values must
     * therefore be passed as text, for example "1" and "20".
     */
    @GET("gamification/api/rewards/outlets")
    @Headers("Content-Type: application/json")
    suspend fun getOutlets(
        @Query("location") location: String?,
        @Query("pageNumber") pageNumber: String?,
        @Query("pageSize") pageSize: String?,
        @Query("search") search: String?,
        @Query("category") category: String?
    ): NetworkResponse<EntertainerMerchantsResponse, ErrorModel>
    
    /**
     * The ActivateRewardBody is sent as JSON, and the result uses the same RedeemRewardResponse
     * type as the redeem calls.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/rewards/merchants/unlock")
    suspend fun unlockMerchantReward(
        @Body body: ActivateRewardBody
    ): NetworkResponse<RedeemRewardResponse, ErrorModel>
}
