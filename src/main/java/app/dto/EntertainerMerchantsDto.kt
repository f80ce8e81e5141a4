/*
 * Pairs a total count, which defaults to zero, with a list of merchant items.
 */
package app.dto

data class EntertainerMerchantsDto(
    val totalCount: Int = 0,
    val result: List<EntertainerMerchantItemDto> = emptyList()
)
