/*
 * Carries a rewards response with two reward lists, counts, point and credit balances, filters and
 * flags.
 */
package app.dto

import com.quavelio.data.models.dto.EntertainerFilterDto
import com.quavelio.data.models.dto.RewardDto

/**
 * totalCount and redeemedCount default to -1, points and credits to 0, lists to empty and flags to
 * false.
 */
data class RewardsResponseDto(
    val items: List<RewardDto> = emptyList(),
    val result: List<RewardDto> = emptyList(),
    val totalCount:Int = -1,
    val hasBottle:Boolean = false,
    val unlockedMarketplace:Boolean = false,
    val redeemedCount:Int = -1,
    val filters:List<MarketPlaceFilterDto> = emptyList(),
    val points:Int = 0,
    val credits:Int = 0,
    val hasEntertainerOffers:Boolean = false,
    val locations:List<EntertainerFilterDto> = emptyList(),
    val categories:List<EntertainerFilterDto> = emptyList()
)
