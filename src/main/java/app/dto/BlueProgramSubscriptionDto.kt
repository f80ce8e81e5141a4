/*
 * Holds one subscription's display and status fields; every property has a default, type falls
 * back to SubscriptionType.None's value, and only hasBottle is mutable.
 */
package app.dto

import app.domain.SubscriptionType

data class BlueProgramSubscriptionDto(
    val name: String = "",
    val description: String = "",
    val effectiveDate: String = "",
    val expiryDate: String = "",
    val isActive: Boolean = false,
    val type: Int = SubscriptionType.None.value,
    var hasBottle: Boolean = false,
    val sponsoredBy: String? = null,
    val sponsorImagePath: String? = null
)
