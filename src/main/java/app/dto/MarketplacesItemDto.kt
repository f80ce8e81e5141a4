package app.dto

/**
 * selected is mutable and part of equals, so toggling it changes hashCode.
 */
data class MarketplacesItemDto(
    val id: String,
    val name: String,
    val marketplaceType: Int,
    var selected: Boolean
)
