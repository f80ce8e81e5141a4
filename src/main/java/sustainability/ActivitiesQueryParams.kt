/*
 * Groups the filter, date range, search and paging values for an activities query.
 */
package sustainability

data class ActivitiesQueryParams(
    val type: Int = 0,
    val subCatId: String?,
    val pageNumber: Int?,
    val pageSize: Int?,
    val startDate: String?,
    val endDate: String?,
    val search: String?,
)
