package com.quavelio.data.models.api

import app.dto.EntertainerMerchantOfferDto
import com.google.gson.annotations.SerializedName

data class EntertainerMerchantOfferResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("website") val website: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("outletName") val outletName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imagePath") val imagePath: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("merchantPin") val merchantPin: String? = null,
    @SerializedName("offer") val offer: EntertainerOffer? = null,
) {

    /**
     * Null category, name, outletName, description, section and merchantPin become empty strings,
     * and id, email, website and imagePath stay nullable; a missing offer gives null, not an empty
     * offer, and the positional arguments must keep the DTO's order.
     */
    fun toDomain(): EntertainerMerchantOfferDto {
        return EntertainerMerchantOfferDto(
            id,
            email,
            website,
            category.orEmpty(),
            name.orEmpty(),
            outletName.orEmpty(),
            description.orEmpty(),
            imagePath,
            section.orEmpty(),
            merchantPin.orEmpty(),
            offer?.toDomain(),
        )
    }
}
