package com.quavelio.data.models.api

import androidx.preference.PreferenceManager
import com.quavelio.HealthApplication
import app.dto.MarketplacesDto
import com.google.gson.annotations.SerializedName

data class MarketplacesResponse(
    @SerializedName("hasEntertainerOffers") val hasEntertainerOffers: Boolean? = null,
    @SerializedName("locations") val locations: List<EntertainerFilter>? = null,
    @SerializedName("categories") val categories: List<EntertainerFilter>? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("result") val result: List<MarketplacesItem>? = null,
    @SerializedName("redeemedCount") val redeemedCount: Int? = null
) {
    fun toDomain(): MarketplacesDto {
        val locations = locations?.map { it.toSplitDto() } ?: emptyList()
        // Null means no location choice has been saved yet.
        val selectedFilterKey =
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                .getString("SELECTED_ENTERTAINER_LOCATION_FILTER", null)
        // Without a stored selection the first location is selected
        if (selectedFilterKey == null) {
            locations.firstOrNull()?.isSelected = true
        } else {
            // Selects each location whose apiKey equals the stored key, so none is selected if the
            // key is stale and several are selected if keys repeat.
            locations.forEach { it.isSelected = it.apiKey == selectedFilterKey }
        }

        val categories = categories?.map { it.toDto() } ?: emptyList()
        // Categories have no saved choice, so the first one is always selected, and an empty list
        // selects nothing.
        categories.firstOrNull()?.isSelected = true

        return MarketplacesDto(
            hasEntertainerOffers ?: false,
            locations,
            categories,
            totalCount ?: 0,
            result?.map { it.toDomain() } ?: emptyList(),
            redeemedCount ?: 0,
        )
    }
}
