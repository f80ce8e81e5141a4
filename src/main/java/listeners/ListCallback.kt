/*
 * A single callback that delivers a loaded list of dashboard items.
 */
package listeners

interface ListCallback {
    fun onItemsLoaded(items: List<app.dto.DashboardDto>)
}
