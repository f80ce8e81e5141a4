/*
 * Models an offer nested in EntertainerMerchantOfferResponse, read by Gson with absent keys left
 * null, and converts it to EntertainerOfferDto, passing its date strings to DateUtils2.
 */
package com.quavelio.data.models.api

import app.dto.EntertainerOfferDto
import com.google.gson.annotations.SerializedName
import app.bottle2.DateUtils2

data class EntertainerOffer(
    @SerializedName("outletId") val outletId: Int? = null,
    @SerializedName("offerId") val offerId: Int? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("estimatedSavings") val estimatedSavings: Int? = null,
    @SerializedName("validFrom") val validFrom: String? = null,
    @SerializedName("validUntil") val validUntil: String? = null,
    @SerializedName("details") val details: List<String>? = null,
) {
    /**
     * A null name becomes an empty string and a null price or estimatedSavings becomes 0;
     * validFrom and validUntil reach parseUtcDate only when present and otherwise stay null, and
     * outletId, offerId and productId stay nullable.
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
