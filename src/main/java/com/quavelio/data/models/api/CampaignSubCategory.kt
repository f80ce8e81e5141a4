package com.quavelio.data.models.api

import app.dto.CampaignSubCategoryDto
import com.google.gson.annotations.SerializedName

data class CampaignSubCategory(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("imagePath")
    val imagePath: String? = null,
    @SerializedName("value")
    val value: Int? = null,
) {
    /**
     * Fills gaps with defaults: a null value becomes 0, and a null name or imagePath becomes an
     * empty string. The id stays nullable, and isAllEvents is always false.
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
