package com.quavelio.data.models

import app.domain.SubscriptionType
import app.dto.BlueProgramSubscriptionDto
import com.google.gson.annotations.SerializedName

/**
 * A blue program subscription as the API sends it. Every field may be missing.
 */
data class BlueProgramSubscriptionModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("effectiveDate") val effectiveDate: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("sponsoredBy") val sponsoredBy: String? = null,
    @SerializedName("sponsorImagePath") val sponsorImagePath: String? = null
) {
    /**
     * Missing strings become "", a missing flag false and a missing type [SubscriptionType.None].
     */
    fun toSubscription(hasBottle: Boolean) = BlueProgramSubscriptionDto(
        name = name ?: "",
        description = description ?: "",
        effectiveDate = effectiveDate ?: "",
        expiryDate = expiryDate ?: "",
        isActive = isActive ?: false,
        type = type ?: SubscriptionType.None.value,
        hasBottle = hasBottle,
        sponsoredBy = sponsoredBy,
        sponsorImagePath = sponsorImagePath
    )
}
