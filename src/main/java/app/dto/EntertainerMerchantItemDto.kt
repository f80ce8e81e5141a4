/*
 * Holds the fields of one merchant list item; only isShimmering, isLoading and offerDto are var,
 * so they can change after construction and still count in data-class equality.
 */
package app.dto

data class EntertainerMerchantItemDto(
    val id: Int? = null,
    val name: String = "",
    val imagePath: String? = null,
    val outletId: Int? = null,
    val outletName: String = "",
    val email: String? = null,
    val location: String = "",
    val section: String = "",
    val categories: List<String> = listOf(),
    var isShimmering: Boolean = false,
    var isLoading: Boolean = false,
    var offerDto: EntertainerMerchantOfferDto? = null,
    val bannerPath: String? = null,
    val isPaginationLoader: Boolean = false
)
