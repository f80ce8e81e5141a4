/*
 * Holds a merchant outlet's details plus an optional nested offer.
 */
package app.dto

/**
 * Text fields default to empty strings, while id, contact fields, image path and offer default to
 * null.
 */
data class EntertainerMerchantOfferDto(
    val id: Int? = null,
    val email: String? = null,
    val website: String? = null,
    val category: String = "",
    val name: String = "",
    val outletName: String = "",
    val description: String = "",
    val imagePath: String? = null,
    val section: String = "",
    val merchantPin: String = "",
    val offer: EntertainerOfferDto? = null
)
