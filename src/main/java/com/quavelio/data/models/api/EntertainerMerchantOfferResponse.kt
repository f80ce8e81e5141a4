package com.quavelio.data.models.api

import app.dto.EntertainerMerchantOfferDto
import com.google.gson.annotations.SerializedName as b_2

data class EntertainerMerchantOfferResponse(
    @b_2("id") val id: Int? = null,
    @b_2("email") val email: String? = null,
    @b_2("website") val website: String? = null,
    @b_2("category") val category: String? = null,
    @b_2("name") val name: String? = null,
    @b_2("outletName") val outletName: String? = null,
    @b_2("description") val description: String? = null,
    @b_2("imagePath") val imagePath: String? = null,
    @b_2("section") val section: String? = null,
    @b_2("merchantPin") val merchantPin: String? = null,
    @b_2("offer") val offer: EntertainerOffer? = null,
) {

    /**
     * Absent text fields, merchantPin included, become empty strings, while id, email, website and
     * imagePath stay null. A missing offer stays null rather than getting a default.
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
