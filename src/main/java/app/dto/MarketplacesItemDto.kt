/*
 * One marketplace entry; selected is mutable, other fields are fixed.
 */
package app.dto

data class MarketplacesItemDto(
    val marketplaceType: Int,
    val id: String,
    val name: String,
    var selected: Boolean
)
