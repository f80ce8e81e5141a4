/*
 * Models one merchant entry read by Gson, where absent JSON keys stay null, and converts it to
 * EntertainerMerchantItemDto for each item of EntertainerMerchantsResponse.
 */
package com.quavelio.data.models.api

import app.dto.EntertainerMerchantItemDto
import com.google.gson.annotations.SerializedName

data class EntertainerMerchantItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("imagePath") val imagePath: String? = null,
    @SerializedName("outletId") val outletId: Int? = null,
    @SerializedName("outletName") val outletName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("categories") val categories: List<String>? = null,
    @SerializedName("bannerPath") val bannerPath: String? = null,
) {


    /**
     * Null name, outletName, location and section become empty strings and null categories an
     * empty list, while id, imagePath, outletId, email and bannerPath stay nullable; all arguments
     * except bannerPath are positional, so their order must match the DTO constructor.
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
