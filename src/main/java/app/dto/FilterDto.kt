/*
 * Holds event filter criteria; by default lastEventDate is the time of construction and both lists
 * are empty.
 */
package app.dto

import java.util.Date

data class FilterDto(
    val lastEventDate: Date = Date(),
    val campaignSubCategory: List<CampaignSubCategoryDto> = listOf(),
    val campaignTypes: List<Int> = listOf()
)
