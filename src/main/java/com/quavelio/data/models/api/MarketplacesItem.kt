/*
 * Gson-mapped marketplace entry from the API, converted to a MarketplacesItemDto with defaults for
 * missing fields.
 */
package com.quavelio.data.models.api

import app.dto.MarketplacesItemDto
import com.google.gson.annotations.SerializedName

data class MarketplacesItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("typeName") val typeName: String? = null
) {
    fun toDomain(): MarketplacesItemDto {
        // A missing type becomes -1, typeName is not carried over, and the last argument is always
        // false.
        return MarketplacesItemDto(
            type ?: -1,
            id ?: "",
            name ?: "",
            false,
        )
    }
}
