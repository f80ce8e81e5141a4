package com.quavelio.data.models.api

import app.dto.EntertainerOfferDto
import com.google.gson.annotations.SerializedName as b_2
import app.bottle2.DateUtils2

data class EntertainerOffer(
    @b_2("outletId") val outletId: Int? = null,
    @b_2("offerId") val offerId: Int? = null,
    @b_2("productId") val productId: String? = null,
    @b_2("name") val name: String? = null,
    @b_2("price") val price: Int? = null,
    @b_2("estimatedSavings") val estimatedSavings: Int? = null,
    @b_2("validFrom") val validFrom: String? = null,
    @b_2("validUntil") val validUntil: String? = null,
    @b_2("details") val details: List<String>? = null,
) {
    /**
     * Missing price and savings become 0, so a real zero cannot be told from an absent value.
     * Dates are parsed only when present; absent ones stay null.
     */
    fun toDomain(): EntertainerOfferDto {
        return EntertainerOfferDto(
            outletId,
            offerId,
            productId,
            name.orEmpty(),
            price ?: 0,
            estimatedSavings ?: 0,
            validFrom?.let(DateUtils2::parseUtcDate),
            validUntil?.let(DateUtils2::parseUtcDate),
            details.orEmpty(),
        )
    }
}
