package com.quavelio.data.models.api

import app.dto.CampaignSubCategoryDto
import com.google.gson.annotations.SerializedName as b_2

data class CampaignSubCategory(
    @b_2("id")
    val id: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("imagePath")
    val imagePath: String? = null,
    @b_2("value")
    val value: Int? = null,
) {
    /**
     * A null value gives subId 0, and a null name or imagePath becomes an empty string. The id may
     * stay null, and isSelected always starts false.
     */
    fun toDomain(): CampaignSubCategoryDto {
        return CampaignSubCategoryDto(
            value = value ?: 0,
            id = id,
            name = name ?: "",
            imagePath = imagePath ?: "",
            isAllEvents = false
        )
    }
}
