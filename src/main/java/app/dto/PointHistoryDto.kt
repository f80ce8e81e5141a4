package app.dto

/**
 * Every field has a default, so PointHistoryDto() builds an empty instance.
 */
data class PointHistoryDto(
    var monthYear: String? = null,
    val points : Int = 0,
    var nodes: List<PointHistoryItemDto> = emptyList(),
    val isShimmering : Boolean=false,
    var isFirstInMonth: Boolean = false


) {
    /** A placeholder group for the loading shimmer. */
    constructor(isShimmer: Boolean) : this(isShimmering = isShimmer)
}
