/*
 * Describes one offer: its identifiers, name, price, estimated savings, validity window and detail
 * lines.
 */
package app.dto

import java.util.Date

/**
 * Missing ids and dates stay null, and details defaults to an empty list.
 */
data class EntertainerOfferDto(
    val outletId: Int? = null,
    val offerId: Int? = null,
    val productId: String? = null,
    val name: String = "",
    val price: Int = 0,
    val estimatedSavings: Int = 0,
    val validFrom: Date? = null,
    val validUntil: Date? = null,
    val details: List<String> = emptyList()
)
