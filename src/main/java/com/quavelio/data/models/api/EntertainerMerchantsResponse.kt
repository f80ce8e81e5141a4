package com.quavelio.data.models.api

import app.dto.EntertainerMerchantsDto
import com.google.gson.annotations.SerializedName as b_2

data class EntertainerMerchantsResponse(
    @b_2("totalCount") val totalCount: Int? = null,
    @b_2("result") val result: List<EntertainerMerchantItem>? = null,
) {
    /**
     * A missing count becomes 0 and a missing result an empty list; they are never cross-checked.
     */
    fun toDomain(): EntertainerMerchantsDto {
        return EntertainerMerchantsDto(
            totalCount ?: 0,
            result?.map { it.toDomain() }
                .orEmpty()
        )
    }
}
