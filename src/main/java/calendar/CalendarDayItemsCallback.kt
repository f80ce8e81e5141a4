/*
 * Handles loaded dashboard items for the calendar fragment. It posts the items to the view model,
 * then shows a daily view over the month view in the parent fragment's child fragment manager.
 */
package calendar

import com.quavelio.R
import com.quavelio.ui.garviRel.view.CalendarFragment
import app.dto.DashboardDto
import listeners.ListCallback
import app.util.ViewUtils

class CalendarDayItemsCallback(private val fragment: CalendarFragment):ListCallback {
    override fun onItemsLoaded(items: List<DashboardDto>) {
        fragment.apply {
            viewModel.dashboardListState.postValue(
                items.filterTo(ArrayList()) {
                    // Items with a null dashboardId are dropped, so an empty or all-null input
                    // posts an empty list.
                    it.dashboardId != null
                }
            )
            val fm = requireParentFragment().childFragmentManager
            val trans = fm.beginTransaction()
            // The month view is only hidden, so it stays in the manager under its tag.
            fm.findFragmentByTag("calendar_fragment")?.let {
                it.view?.let { view ->
                    ViewUtils.hide(view)
                }
            }

            trans.add(R.id.fragmentPlaceHolder, CalendarDailyViewFragment(), "calendar_day_fragment")
            trans.commit()
        }
    }
}
