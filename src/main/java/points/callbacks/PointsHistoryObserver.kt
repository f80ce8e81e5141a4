/*
 * Reacts to each state of a paged points-history request by updating the PointsFragment's list,
 * spinner and empty view. On success it merges the page's month groups into the adapter's
 * groupedItems map, flattens that map into items, and adds or removes a trailing placeholder row
 * that marks more pages. On page 1 it also installs a scroll listener that requests the next page.
 * The fragment's page, isLoading, isRefreshing and oldScrollY are shared with that listener and
 * gate when a reload may start.
 */
package points.callbacks

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.dashboard.callbacks.RetryCallback
import app.dto.PointHistoryDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.data.models.api.PointsHistoryResponse
import com.quavelio.ui.points.view.PointsFragment
import java.text.DateFormatSymbols
import kotlin.math.ceil
import points.ui.PointTreeAdapter

class PointsHistoryObserver(private val fragment: PointsFragment) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.state) {
            // Only the first page shows the spinner; later pages rely on the placeholder row.
            ResourceState.Loading -> {
                if (fragment.page == 1) ViewUtils.show(fragment.binding.progressBar)
            }
            ResourceState.Success -> {
                ViewUtils.hide(fragment.binding.progressBar)

                val pointsHistory = (resource.data as PointsHistoryResponse?)
                val historyList = pointsHistory?.result ?: listOf()
                val totalCount = pointsHistory?.totalCount ?: 0
                // Rounds up: totalCount 45 with pageSize 20 gives 2.25, so 3 pages.
                val totoalPages =
                    ceil(totalCount.toDouble() / fragment.pageSize).toInt()

                val adapter = (fragment.binding.pointsRv.adapter as PointTreeAdapter)

                // A zero total or missing response leaves the adapter untouched and shows the
                // empty view.
                if (totalCount > 0) {

                    ViewUtils.show(fragment.binding.pointsRv)
                    ViewUtils.gone(fragment.binding.noResultsLayout)

                    fragment.isLoading = false

                    // Page 1 is a fresh load, so old rows and groups are dropped; later pages keep
                    // them and strip only the previous placeholder row.
                    if (fragment.page == 1) {
                        val size = adapter.items.size
                        adapter.items.clear()
                        adapter.groupedItems.clear()
                        adapter.notifyItemRangeRemoved(0, size)
                    } else {
                        adapter.loadingEnabled = false
                        adapter.items.getOrNull(adapter.items.size - 1)?.let {
                            adapter.items.removeAt(adapter.items.size - 1)
                            // After removeAt, items.size equals the removed row's index: 21 rows
                            // shrink to 20 and position 20 is reported.
                            adapter.notifyItemRemoved(adapter.items.size)
                        }
                    }

                    val groupedList = adapter.groupedItems

                    historyList.forEach { pointsHistoryYearResponse ->

                        val key = pointsHistoryYearResponse.year.toString() + pointsHistoryYearResponse.month.toString()

                        if (groupedList[key] == null) {
                            groupedList[key] =
                                mutableListOf<PointHistoryDto>().apply { addAll(pointsHistoryYearResponse.results.map { it.toDomain() }) }
                            // Only a new group's first item gets the label; month is 1-based, and
                            // a month outside the array leaves the label null.
                            groupedList[key]?.firstOrNull()?.monthYear = try {
                                DateFormatSymbols().months[pointsHistoryYearResponse.month - 1] + " " + pointsHistoryYearResponse.year.toString()
                            } catch (e: IndexOutOfBoundsException) {
                                null
                            }
                        } else {
                            groupedList[key]?.addAll(pointsHistoryYearResponse.results.map { it.toDomain() })
                        }
                        // After each merge, only the group's last item has isFirstInMonth true.
                        groupedList[key]?.forEach { it.isFirstInMonth = false }
                        groupedList[key]?.lastOrNull()?.isFirstInMonth = true
                    }

                    val finalList = mutableListOf<PointHistoryDto>().apply {
                        groupedList.forEach { entry ->
                            addAll(entry.value)
                        }
                    }

                    // The top row never carries a month label; finalList shares its objects with
                    // groupedItems, so the label is cleared there too.
                    finalList.firstOrNull()?.monthYear = null

                    // Taken after the placeholder was removed, so it is 0 on page 1.
                    val previousListSize = adapter.items.size
                    adapter.items = finalList

                    adapter.notifyItemRangeInserted(previousListSize, historyList.size)

                    // While pages remain, an empty PointHistoryDto is appended as the placeholder;
                    // on the last page isRefreshing is set instead, which stops further scroll
                    // loads.
                    if (fragment.page < totoalPages) {
                        adapter.loadingEnabled = true
                        adapter.items.add(PointHistoryDto())
                        adapter.notifyItemInserted((adapter.items.size - 1))
                    } else {
                        fragment.isRefreshing = true
                    }

                    // Installed only when page 1 succeeds; it replaces any earlier listener on the
                    // scroll view.
                    if (fragment.page == 1) {
                        fragment.binding.scrollView.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                                if (v?.getChildAt(v.childCount - 1) != null) {
                                    // With a child 2000 tall in an 800-tall view, scrollY must
                                    // reach 1200 while moving down, with no load pending and the
                                    // last page not reached.
                                    if (scrollY >= v.getChildAt(v.childCount - 1)
                                            .measuredHeight - v.measuredHeight &&
                                        scrollY > fragment.oldScrollY &&
                                        !fragment.isLoading &&
                                        !fragment.isRefreshing
                                    ) {

                                        // Set before reload() so later scroll events cannot
                                        // request the same page again.
                                        fragment.isLoading = true
                                        fragment.page += 1
                                        fragment.reload()
                                    }
                                    fragment.oldScrollY = scrollY
                                }
                            })
                    }
                } else {
                    ViewUtils.gone(fragment.binding.pointsRv)
                    ViewUtils.show(fragment.binding.noResultsLayout)
                }
            }
            ResourceState.Error -> {
                ViewUtils.hide(fragment.binding.progressBar)

                // The banner's message differs between page 1 and later pages and offers a retry.
                val message = if (fragment.page == 1) {
                    fragment.getString(R.string.get_points_history_error)
                } else {
                    fragment.getString(R.string.get_points_history_paging_error)
                }

                fragment.showError(resource,
                    ErrorBannerState(message,
                        RetryCallback(fragment, 3)
                    )
                )
            }
        }
    }
}
