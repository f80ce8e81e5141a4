/*
 * Applies a loaded month of dashboard items, keyed by date strings, to the calendar's month pager.
 * The first key's year and month decide whether the result is still current, and results for any
 * other month are ignored. A current result either dismisses the enclosing bottom sheet, when the
 * adapter has no week adapters, or goes to the adapter with the page now shown.
 */
package calendar

import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.ui.garviRel.view.CalendarFragment
import app.calendar.MonthAdapter as CalendarMonthPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.joda.time.format.DateTimeFormat

class CalendarMonthDataHandler(private val fragment: CalendarFragment):(Resource<Map<String, app.dto.DashboardDto>>?)->Unit {
    override fun invoke(res: Resource<Map<String, app.dto.DashboardDto>>?) {
        // Data is only used while the state is Success, and the !! throws if that resource has no
        // data.
        if(res!=null && res.state==ResourceState.Success){
            val data = res.data!!
            // An empty map does nothing. Only the first key is checked, and parsing throws if it
            // is not in yyyy-MM-dd form.
            data.keys.firstOrNull()?.let { key ->
                val year=DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(key).year
                val month=DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(key).monthOfYear
                fragment.also {
                    if(it.currentYear==year && it.currentMonth == month) {
                        val adapter= (it.binding.pager.adapter as CalendarMonthPagerAdapter)
                        // The cast throws ClassCastException unless the parent fragment is a
                        // BottomSheetDialogFragment.
                        if(adapter.weekAdapters.isEmpty()){
                            (it.requireParentFragment() as BottomSheetDialogFragment).dismiss()
                        }else {
                            (it.binding.pager.adapter as CalendarMonthPagerAdapter).updateDayItems(
                                data.toMutableMap(),
                                it.currentMonth,
                                it.currentYear,
                                it.binding.pager.currentItem
                            )
                        }
                    }
                }
            }
        }
    }
}
