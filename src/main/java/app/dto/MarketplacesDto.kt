/*
 * Bundles marketplace items in result with location and category filter lists, plus total and
 * redeemed counts.
 */
package app.dto

import com.quavelio.data.models.dto.EntertainerFilterDto

data class MarketplacesDto(
    val hasEntertainerOffers: Boolean,
    val locations: List<EntertainerFilterDto>,
    val categories: List<EntertainerFilterDto>,
    val totalCount: Int,
    val result: List<MarketplacesItemDto>,
    val redeemedCount: Int
)
