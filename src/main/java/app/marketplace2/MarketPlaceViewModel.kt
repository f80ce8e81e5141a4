package app.marketplace2

import network.getEntertainerMerchants
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dto.EntertainerMerchantItemDto
import app.dto.EntertainerMerchantOfferDto
import app.dto.EntertainerMerchantsDto
import app.dto.MarketplacesDto
import app.dto.MarketplacesItemDto
import app.dto.RewardsResponseDto
import app.dto.UserDto
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.util.postFailure
import app.util.postLoading
import app.util.postSuccess
import com.quavelio.data.models.api.RedeemRewardResponse
import com.quavelio.data.models.dto.EntertainerFilterDto
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.HealthRepository
import network.RewardRepository as ReminderModel2

class MarketPlaceViewModel(
    val healthRepository: HealthRepository,
    val rewardRepository: ReminderModel2
) : ViewModel() {
    /**
     * Backs both selectedMarketplace and selectedTab, so a write through either alias changes the
     * other.
     */
    var currentMarketplace: MarketplacesItemDto? = null
    var searchText: String? = null
    var rewards: List<EntertainerMerchantItemDto>? = null
    var filter: EntertainerFilterDto? = null
    var pendingFilter: EntertainerFilterDto? = null
    /**
     * Set to true only after a successful merchants fetch, and cleared only by reset. While it is
     * true, calls made with shouldFetch true return early.
     */
    var entertainerMerchantsLoaded = false
    /**
     * Taken from the repository once, when the view model is built.
     */
    val healthStatus: LiveData<UserDto?> = healthRepository.getUser()
    var firstLoad: Boolean = true
    val entertainerMerchantsState: MutableLiveData<Resource<EntertainerMerchantsDto?>> = MutableLiveData()
    val entertainerMerchantState: SingleLiveEvent<Resource<EntertainerMerchantOfferDto?>> = SingleLiveEvent()
    /**
     * Exposed as pageByKey, and cleared by reset.
     */
    val offersCache: MutableMap<String, Any> = mutableMapOf()
    /**
     * Starts at 1 and is sent to the server as a string. resetPages sets it back to 1, as does
     * assigning null to nextPage.
     */
    var page: Int = 1
    val marketplacesState: MutableLiveData<Resource<MarketplacesDto>> = MutableLiveData()
    val rewardsByMarketplaceState: MutableLiveData<Resource<RewardsResponseDto?>> = MutableLiveData()
    val rewardsResult: SingleLiveEvent<Resource<RewardsResponseDto>> = SingleLiveEvent()
    val redeemResult: SingleLiveEvent<Resource<RedeemRewardResponse?>> = SingleLiveEvent()
    val rewardDetailResult: SingleLiveEvent<Resource<RewardDto>> = SingleLiveEvent()
    val deleteResult: SingleLiveEvent<Resource<String>> = SingleLiveEvent()
    val activateResult: SingleLiveEvent<Resource<RewardDto>> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val rewardEvent: SingleLiveEvent<RewardDto> = SingleLiveEvent()
    val filtersApplied: MediatorLiveData<Boolean> = MediatorLiveData()
    val hasCategoryFilter: MutableLiveData<Boolean> = MutableLiveData()
    val hasSortFilter: MutableLiveData<Boolean> = MutableLiveData()
    val hasLocationFilter: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keyed by marketplace id. An entry is written only after a successful rewards fetch.
     */
    private val rewardsCache: MutableMap<String, RewardsResponseDto> = mutableMapOf()

    init {
        // MediatorLiveData listens to its sources only while it has an active observer, so flag
        // changes made with nothing observing are combined only once observing starts.
        filtersApplied.addSource(hasCategoryFilter) { combineFilterFlags() }
        filtersApplied.addSource(hasSortFilter) { combineFilterFlags() }
        filtersApplied.addSource(hasLocationFilter) { combineFilterFlags() }
    }

    private fun combineFilterFlags() {
        val hasCategory = hasCategoryFilter.value ?: false
        val hasSort = hasSortFilter.value ?: false
        // The location flag is not read. A flag that was never set counts as false: with category
        // true and sort unset, false is posted. postValue delivers the value later on the main
        // thread.
        filtersApplied.postValue(hasCategory && hasSort)
    }

    fun getEntertainerMerchants(
        marketplaceId: String,
        tabLocation: String,
        category: String? = null,
        shouldFetch: Boolean = false
    ) {
        // With shouldFetch true and merchants already loaded, nothing is posted, not even loading,
        // and no request is made.
        if (shouldFetch && entertainerMerchantsLoaded) return
        entertainerMerchantsState.postLoading()
        viewModelScope.launch {
            val response = rewardRepository.getEntertainerMerchants(
                marketplaceId = marketplaceId,
                page = page.toString(),
                category = category,
                tab = tabLocation
            )
            if (response is NetworkResponse.Success) {
                entertainerMerchantsLoaded = true
                // The !! throws if a Success arrives with a null body.
                entertainerMerchantsState.postSuccess(response.data!!.toDomain())
            } else if (response is NetworkResponse.ErrorResponse) {
                entertainerMerchantsState.postFailure(response)
            }
        }
    }

    fun getMarketplaces() {
        marketplacesState.postLoading()
        viewModelScope.launch {
            val response = rewardRepository.getMarketplaces()
            if (response is NetworkResponse.Success) {
                marketplacesState.postSuccess(response.data!!.toDomain())
            } else if (response is NetworkResponse.ErrorResponse) {
                marketplacesState.postFailure(response)
            }
        }
    }

    fun getRewardsByMarketplace(id: String, forced: Boolean) {
        // Serve the cached rewards of this marketplace when allowed
        if (forced) {
            if (rewardsCache.containsKey(id)) {
                rewardsCache[id]?.let { cached ->
                    rewardsByMarketplaceState.postSuccess(cached)
                    return
                }
            }
        }
        rewardsByMarketplaceState.postLoading()
        // Assigning rewardsJob cancels the previous launch. A request for another marketplace
        // therefore stops the earlier one before it can post or fill the cache.
        rewardsJob = viewModelScope.launch {
            val response = rewardRepository.getRewardsByMarketplace(id)
            if (response is NetworkResponse.Success) {
                val result = response.data!!.toRewardsDomain()
                rewardsByMarketplaceState.postSuccess(result)
                // The result is cached after it is posted, so a later forced call for the same id
                // is answered without loading.
                rewardsCache[id] = result
            } else if (response is NetworkResponse.ErrorResponse) {
                rewardsByMarketplaceState.postFailure(response)
            }
        }
    }

    fun activateReward(id: String, offerCode: String) {
        viewModelScope.launch {
            val response = rewardRepository.redeemReward(id, offerCode)
            if (response is NetworkResponse.Success) {
                val result = response.data!!.toRewardDto()
                val errorCodes = result.errorCodes
                // Error codes are only logged. The result is still posted as success, so observers
                // must inspect errorCodes themselves.
                if (errorCodes.isNotEmpty()) {
                    logApiCall(
                        scope = this,
                        msg = "Redeem error codes: $errorCodes",
                        feature = AnalyticsFeature.Entertainer
                    )
                }
                activateResult.postSuccess(result)
            } else if (response is NetworkResponse.ErrorResponse) {
                activateResult.postFailure(response)
            }
        }
    }

    fun deleteReward(id: String) {
        viewModelScope.launch {
            val response = rewardRepository.deleteReward(id)
            if (response is NetworkResponse.Success) {
                // The deleted id is posted rather than the response body, so observers can tell
                // which reward to remove.
                deleteResult.postSuccess(id)
            } else if (response is NetworkResponse.ErrorResponse) {
                deleteResult.postFailure(response)
            }
        }
    }

    fun getEntertainerMerchant(merchantId: Int, offerId: Int) {
        viewModelScope.launch {
            val response = rewardRepository.getEntertainerMerchantOffer(merchantId, offerId)
            if (response is NetworkResponse.Success) {
                val result = response.data!!.toDomain()
                entertainerMerchantState.postSuccess(result)
            } else if (response is NetworkResponse.ErrorResponse) {
                entertainerMerchantState.postFailure(response)
            }
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this must not be called
     * from a background thread.
     */
    fun reset() {
        rewards = null
        searchText = null
        currentMarketplace = null
        filter = null
        pendingFilter = null
        offersCache.clear()
        rewardsCache.clear()
        entertainerMerchantsLoaded = false
        firstLoad = true
        rewardsByMarketplaceState.value = null
        entertainerMerchantsState.value = null
        marketplacesState.value = null
        // These writes reach filtersApplied through its sources, so it is recomputed to false.
        hasCategoryFilter.value = false
        hasSortFilter.value = false
        hasLocationFilter.value = false
    }

    // Names the marketplace screens and their handlers use for the members above.

    var selectedMarketplace: MarketplacesItemDto?
        get() = currentMarketplace
        set(value) { currentMarketplace = value }

    /** The tab the user picked is the marketplace whose rewards are shown. */
    var selectedTab: MarketplacesItemDto?
        get() = currentMarketplace
        set(value) { currentMarketplace = value }

    /**
     * A read-only view; only a successful fetch or reset changes the underlying flag.
     */
    val isMerchantsLoaded: Boolean get() = entertainerMerchantsLoaded

    var merchantPage: Int
        get() = page
        set(value) { page = value }

    /** Null restarts paging at page 1. */
    var nextPage: Int?
        get() = page
        set(value) { page = value ?: 1 }

    /** Merchants kept from the previous view, shown instead of the next response once. */
    var pendingMerchants: List<EntertainerMerchantItemDto>?
        get() = rewards
        set(value) { rewards = value }

    /** Saved scroll offsets of the reward list, per marketplace id. */
    val pageByKey: MutableMap<String, Any> get() = offersCache

    val loadedRewards: MutableMap<String, RewardsResponseDto> get() = rewardsCache

    /** The running rewards fetch; replacing it cancels the previous one. */
    var rewardsJob: Job? = null
        set(value) {
            // The identity check keeps a job from cancelling itself when it is reassigned.
            // Assigning null cancels the running job.
            if (value !== field) field?.cancel()
            field = value
        }

    val actionResult: SingleLiveEvent<Resource<RedeemRewardResponse?>> get() = redeemResult

    /**
     * True even when the cached response holds no rewards, unlike hasRewards.
     */
    fun isRewardsCached(id: String): Boolean = rewardsCache.containsKey(id)

    /** True when rewards of this marketplace are cached, so no placeholders are needed. */
    fun isFilterSelected(id: String): Boolean = hasRewards(id)

    fun cachedRewards(id: String): RewardsResponseDto? = rewardsCache[id]

    /** After a redemption balances changed: cached rewards are dropped and paging restarts. */
    fun resetPages() {
        // With the cache emptied, the next forced call fetches from the network.
        rewardsCache.clear()
        page = 1
    }

    /**
     * Same behaviour as getMarketplaces; the result arrives on marketplacesState.
     */
    fun fetchMarketplaces() = getMarketplaces()

    fun fetchRewards(id: String, forced: Boolean) = getRewardsByMarketplace(id, forced)

    /**
     * Merchants of the selected city and category, [query] being the search text. The screen keeps the
     * chosen city in selectedCategory and the chosen category in selectedLocation, and passes them in that
     * order: [categoryKey] carries the city, [locationKey] the category. [clearList] true reuses the
     * merchants already loaded.
     */
    fun fetchEntertainerMerchants(
        categoryKey: String,
        locationKey: String,
        query: String? = null,
        clearList: Boolean = false
    ) = getEntertainerMerchants(query.orEmpty(), categoryKey, locationKey, clearList)

    /**
     * outletId is passed on as the offer id, and the result arrives on entertainerMerchantState.
     */
    fun getMerchants(merchantId: Int, outletId: Int) = getEntertainerMerchant(merchantId, outletId)

    fun getRedeemedRewards() {
        // The work runs in a coroutine object given this view model, inside viewModelScope, so it
        // is cancelled when the view model is cleared.
        viewModelScope.launch { RedeemedRewardsCoroutine(this@MarketPlaceViewModel).invoke() }
    }

    /** Marks the redeemed reward as used; rewardDetailResult then carries it. */
    fun getRewardDetail(dto: RewardDto) {
        // Loading is posted synchronously before the launch, so observers see it before any
        // result.
        rewardDetailResult.postLoading()
        viewModelScope.launch { MarkRewardUsedCoroutine(this@MarketPlaceViewModel, dto).invoke() }
    }

    fun redeemReward(dto: RewardDto) {
        // redeemResult is shared by both redeem paths and exposed again as actionResult, so one
        // observer receives the results of both.
        redeemResult.postLoading()
        viewModelScope.launch { RedeemRewardCoroutine(this@MarketPlaceViewModel, dto).invoke() }
    }

    fun redeemEntertainerOffer(offerId: Int, entertainerId: Int) {
        redeemResult.postLoading()
        viewModelScope.launch { RedeemEntertainerOfferCoroutine(this@MarketPlaceViewModel, offerId, entertainerId).invoke() }
    }

    /** Called when the user data is reloaded: the screen state starts over. */
    fun stop() = reset()

    /**
     * Returns false when there is no entry, when result is null, or when the list is empty. It
     * returns true only for a cached, non-empty list.
     */
    fun hasRewards(id: String): Boolean = rewardsCache[id]?.result?.isNotEmpty() == true
}
