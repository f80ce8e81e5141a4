/*
 * Gson-mapped marketplace filter from the API, converted to a MarketPlaceFilterDto by replacing
 * each missing field with an empty or zero default.
 */
package com.quavelio.data.models.api

import app.dto.MarketPlaceFilterDto
import com.google.gson.annotations.SerializedName

data class MarketPlaceFilter(
    @SerializedName("name") val name: String? = null,
    @SerializedName("types") val types: List<Int>? = null,
    @SerializedName("currency") val currency: Int? = null,
    @SerializedName("providerType") val providerType: Int? = null
) {
    fun toDomain(): MarketPlaceFilterDto {
        // The first three arguments are positional, in MarketPlaceFilterDto's order, and
        // providerType is passed by name.
        return MarketPlaceFilterDto(
            name ?: "",
            types ?: listOf(),
            currency ?: 0,
            providerType = providerType ?: 0,
        )
    }
}
