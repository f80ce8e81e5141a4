package com.quavelio.data.models.api

import app.dto.EntertainerMerchantsDto
import com.google.gson.annotations.SerializedName

data class EntertainerMerchantsResponse(
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("result") val result: List<EntertainerMerchantItem>? = null,
) {
    /**
     * A missing totalCount gives 0 and a missing result an empty list, so an empty JSON object
     * maps to count 0 with no items.
     */
    fun toDomain(): EntertainerMerchantsDto {
        return EntertainerMerchantsDto(
            totalCount ?: 0,
            result?.map { it.toDomain() }
                .orEmpty()
        )
    }
}
