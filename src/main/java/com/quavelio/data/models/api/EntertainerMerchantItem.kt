package com.quavelio.data.models.api

import app.dto.EntertainerMerchantItemDto
import com.google.gson.annotations.SerializedName as b_2

data class EntertainerMerchantItem(
    @b_2("id") val id: Int? = null,
    @b_2("name") val name: String? = null,
    @b_2("imagePath") val imagePath: String? = null,
    @b_2("outletId") val outletId: Int? = null,
    @b_2("outletName") val outletName: String? = null,
    @b_2("email") val email: String? = null,
    @b_2("location") val location: String? = null,
    @b_2("section") val section: String? = null,
    @b_2("categories") val categories: List<String>? = null,
    @b_2("bannerPath") val bannerPath: String? = null,
) {


    /**
     * Absent name, outletName, location, section and categories become empty values, but id,
     * outletId, imagePath, email and bannerPath stay null, so callers must still null-check those.
     */
    fun toDomain(): EntertainerMerchantItemDto {
        return EntertainerMerchantItemDto(
            id,
            name.orEmpty(),
            imagePath,
            outletId,
            outletName.orEmpty(),
            email,
            location.orEmpty(),
            section.orEmpty(),
            categories.orEmpty(),
            bannerPath = bannerPath,
        )
    }
}
