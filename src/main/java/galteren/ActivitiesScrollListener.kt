/*
 * Drives pull-to-refresh and paging for the activities list as it scrolls. Swipe-to-refresh is
 * allowed only while the list sits at its top. When the last visible row reaches the end of the
 * adapter, a loading row is appended and the next page is requested through the view model. The
 * adapter's loading flag is set here, and no further page is requested while it stays true.
 */
package galteren

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.ActivitiesListItems as ActivityItem
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import sustainability.ActivityType

class ActivitiesScrollListener(val fragment: ActivitiesFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
            // When scrolling settles, refresh is enabled only if the first visible position is 0,
            // so -1 (no rows laid out) disables it.
            fragment.binding.swipeRefresh.isEnabled =
                pastVisibleItems == 0
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val pageCount = fragment.viewModel.pageCounts[fragment.viewModel.selectedId]
        if (dy > 0) {
            fragment.binding.swipeRefresh.isEnabled =
                false

        } else if (dy < 0) {
            // Scrolling up enables refresh only when row 0 is visible and its top edge is flush
            // with the list, so a partly scrolled first row keeps it off.
            fragment.binding.swipeRefresh.isEnabled =
                firstVisibleItemPosition == 0 && layoutManager.getChildAt(0)?.top == 0
        }
        // An unknown page count counts as 0, so with lastPosition 0 the list is treated as being
        // on its last page.
        val isLastPage = fragment.lastPosition == (pageCount ?: 0)

        // Example: with 10 items, the first visible at 6 and 4 visible, 6 + 4 >= 10, so the next
        // page loads unless podcasts are selected.
        if (fragment.activitiesAdapter?.loading == false && (fragment.viewModel.selectedId == null || fragment.viewModel.selectedId != ActivityType.PODCASTS.value) &&
            !isLastPage &&
            visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
        ) {
            fragment.activitiesAdapter?.let { adapter ->
                adapter.loading = true
                adapter.items.add(ActivityItem.LoadingListItem)
                refreshAdapter(adapter.items.size - 1)
            }
            fragment.viewModel.currentPage++
            fragment.viewModel.fetchNextActivities()
        }
    }

    private fun refreshAdapter(addedItemListPosition: Int) {
        fragment.activitiesAdapter?.notifyItemInserted(addedItemListPosition)
    }

}
