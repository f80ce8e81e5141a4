/*
 * Filter option whose selected flag alone can change, starting false.
 */
package app.dto

data class MarketPlaceFilterDto(
    val name: String,
    val types: List<Int>,
    val currency: Int,
    var selected: Boolean = false,
    val providerType: Int
)
