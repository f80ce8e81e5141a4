/*
 * Holds the filter options the API returns and turns them into a FilterDto whose category list
 * starts with a locally built All entry.
 */
package com.quavelio.data.models.api

import com.quavelio.R
import com.google.gson.annotations.SerializedName
import app.dto.CampaignSubCategoryDto
import app.dto.FilterDto
import app.resource.getString
import java.util.Date

data class Filter(
    @SerializedName("lastEventDate")
    private val lastEventDate: Date? = null,
    @SerializedName("campaignSubCategory")
    private val campaignSubCategory: List<CampaignSubCategory>? = null,
    @SerializedName("campaignTypes")
    private val campaignTypes: List<Int>? = null
){
    fun toDomain(): FilterDto {
        // A null subcategory list becomes an empty mutable list, so the insert below always has a
        // list to work on. For example, two server subcategories give three entries, with All at
        // index 0.
        val categoryList = campaignSubCategory?.map {
            it.toDomain()
        }?.toMutableList() ?: mutableListOf()
        // "All" entry always comes first
        categoryList.add(
            0, CampaignSubCategoryDto(
                0,
                null,
                getString(R.string.all_event),
                "",
                true
            )
        )
        // A missing lastEventDate becomes the current time, and missing campaignTypes become an
        // empty list.
        return FilterDto(
            lastEventDate = lastEventDate ?: Date(),
            campaignSubCategory = categoryList,
            campaignTypes = campaignTypes ?: listOf()
        )
    }
}
