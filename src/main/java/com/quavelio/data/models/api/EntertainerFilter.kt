package com.quavelio.data.models.api

import com.quavelio.data.models.dto.EntertainerFilterDto
import app.domain.Emirate
import app.domain.OfferCategory
import com.google.gson.annotations.SerializedName

data class EntertainerFilter(

    @SerializedName("apiKey")
    private val apiKey: String? = null,

    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("iconId")
    private val iconId: Int? = null
) {

    /**
     * Uses offer-category icons; a null apiKey or name becomes an empty string.
     */
    fun toDto() = EntertainerFilterDto(
        apiKey = apiKey.orEmpty(),
        name = name.orEmpty(),
        // Falls back to the last category when no value matches the icon id
        icon = (OfferCategory.values().firstOrNull { it.value == iconId }
            ?: OfferCategory.values().last()).icon
    )

    /**
     * Uses emirate icons; for name "Abu Dhabi & Al Ain", extra is "Abu Dhabi", and a name without
     * "&" is kept whole, trimmed.
     */
    fun toSplitDto(): EntertainerFilterDto {
        // Part of the name before the first "&", trimmed
        val extra = name?.split("&")?.firstOrNull()?.trim() ?: name
        return EntertainerFilterDto(
            apiKey = apiKey.orEmpty(),
            name = name.orEmpty(),
            // Falls back to the last emirate when no value matches the icon id
            icon = (Emirate.values().firstOrNull { it.value == iconId }
                ?: Emirate.values().last()).icon,
            selectorDisplayName = extra.orEmpty()
        )
    }
}
