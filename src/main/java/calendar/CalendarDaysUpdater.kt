/*
 * Rebuilds the daily pager's day list from a posted list of dashboard items. Days from today
 * onward are dropped, and empty placeholders may pad either end. When an item is selected, a date
 * event is sent, the date is posted to the view model, and the adapter gets fresh copies before
 * the pager jumps to that day without animation.
 */
package calendar

import app.dto.DashboardDto
import app.sync.SyncEvent
import app.sync.SyncEventBus
import app.calendar.KpiAdapter as CalendarDailyPagerAdapter
import org.joda.time.LocalDate

class CalendarDaysUpdater(val fragment: CalendarDailyViewFragment): (List<DashboardDto>?) -> Unit {
    override fun invoke(it: List<DashboardDto>?) {
        it?.let {
            var selected=it.firstOrNull { it.isSelected }

            // The date filter is strict, so a selected item dated today or later is absent from
            // days.
            fragment.days = it.map { it.copy() }.filter { it.localDate.isBefore(LocalDate()) }.toMutableList()

            selected?.let {
                // Placeholder items at the ends unless the selected date is in January 2018 or in the current month
                if (it.localDate.year!=2018||it.localDate.monthOfYear!=1) {
                    fragment.days.add(0, DashboardDto())
                }
                if(it.localDate.year!=LocalDate().year||it.localDate.monthOfYear!=LocalDate().monthOfYear) {
                    fragment.days.add(fragment.days.size, DashboardDto())
                }
                SyncEventBus.send(SyncEvent.SetDate(it.localDate, true))
                fragment.viewModel.apply {
                    timber.log.Timber.e("go selected date")
                    calendarState.postValue(
                        it.localDate
                    )
                }
                fragment.apply {
                    selectedDate = it.localDate
                    (binding.pager.adapter as CalendarDailyPagerAdapter).apply {
                        items = fragment.days.map { it.copy() }
                        notifyDataSetChanged()
                    }
                    // days holds copies, so indexOf matches by equals, not identity, and gives -1
                    // when the selected day was filtered out.
                    selectedPage = days.indexOf(it)
                    binding.pager.setCurrentItem(days.indexOf(it), false)
                }
            }
        }
    }
}
