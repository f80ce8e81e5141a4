/*
 * Maps a Gson-parsed rewards payload into a RewardsResponseDto, replacing absent lists with empty
 * ones and absent scalars with fixed defaults. While mapping, it marks which entry starts selected
 * in each list. The first filter and the first category are always chosen. The location is either
 * the one matching a saved preference key or the first entry.
 */
package com.quavelio.data.models.api

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication
import app.dto.RewardsResponseDto
import com.google.gson.annotations.SerializedName
import app.bottle2.PrefsStore

data class RewardsResponseModel(
    @SerializedName("items")
    val items: List<RewardItem>? = null,
    @SerializedName("result")
    val result: List<RewardItem>? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("hasBottle")
    val hasBottle: Boolean? = null,
    @SerializedName("unlockedMarketplace")
    val unlockedMarketplace: Boolean? = null,
    @SerializedName("redeemedCount")
    val redeemedCount: Int? = null,
    @SerializedName("filters")
    val filters: List<MarketPlaceFilter>? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("credits")
    val credits: Int? = null,
    @SerializedName("hasEntertainerOffers")
    val hasEntertainerOffers: Boolean? = null,
    @SerializedName("locations")
    val locations: List<EntertainerFilter>? = null,
    @SerializedName("categories")
    val categories: List<EntertainerFilter>? = null,
) {

    fun toRewardsDomain(): RewardsResponseDto {
        val filterList = filters?.map { it.toDomain() } ?: emptyList()
        // Only the first mapped filter is flagged here, and an empty or null filter list leaves
        // nothing selected.
        filterList.firstOrNull()?.selected = true

        // Location Filter: Read from SharedPreferences
        val locationList = locations?.map { it.toSplitDto() } ?: emptyList()
        val prefs =
            PrefsStore.securePrefs
        // The saved key is read from the default shared preferences under a fixed name, and a null
        // result means no location was ever chosen.
        val savedLocationKey =
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getString("SELECTED_ENTERTAINER_LOCATION_FILTER", null)

        if (savedLocationKey == null) {
            // If nothing saved, select the first one
            locationList.firstOrNull()?.isSelected = true
        } else {
            // Each location is selected exactly when its apiKey equals the saved key, so a saved
            // key that matches nothing leaves no location selected; with keys A and B and saved B,
            // only B ends up selected.
            locationList.forEach { item ->
                item.isSelected = item.apiKey == savedLocationKey
            }
        }

        // Category Filter: Always select the first one by default
        val categoryList = categories?.map { it.toDto() } ?: emptyList()
        categoryList.firstOrNull()?.isSelected = true

        // Missing counts become -1 while missing points and credits become 0, and the filters are
        // copied into a new ArrayList.
        return RewardsResponseDto(
            items = items?.map { it.toRewardDto() } ?: emptyList(),
            result = result?.map { it.toRewardDto() } ?: emptyList(),
            totalCount = totalCount ?: -1,
            hasBottle = hasBottle ?: false,
            unlockedMarketplace = unlockedMarketplace ?: false,
            redeemedCount = redeemedCount ?: -1,
            filters = ArrayList(filterList),
            points = points ?: 0,
            credits = credits ?: 0,
            hasEntertainerOffers = hasEntertainerOffers ?: false,
            locations = locationList,
            categories = categoryList,
        )
    }
}
