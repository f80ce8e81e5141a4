/*
 * Shows one day per page in a ViewPager2 and keeps the pager position, selectedDate and the view
 * model in step. A swipe reaches DaysPageChangeListener, which steps the view model one day.
 * calendarState then emits the new date. The fragment moves the pager to the matching day, or on a
 * month change to the first or last page, and sets scrollPending. The next Success of
 * monthDataState turns the month map into a DashboardDto list and posts it to dashboardListState.
 * selectedPage is written before every programmatic setCurrentItem, so the listener sees no
 * movement and does not step the date again.
 */
package calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.base.BaseBottomNavFragment
import app.calendar.KpiAdapter
import app.di.viewBinding
import app.dto.DashboardDto
import app.resource.ResourceState
import app.sync.SyncEvent
import app.sync.SyncEventBus
import com.quavelio.R
import com.quavelio.databinding.CalendarDailyViewFragmentBinding
import garviRel.CalendarViewModel
import timber.log.Timber
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class CalendarDailyViewFragment :
    BaseBottomNavFragment(R.layout.calendar_daily_view_fragment) {
    internal var selectedPage = 0 // global position of the item in the list
    /**
     * Set when the month changes. The next Success emission of month data rebuilds the day list
     * and then clears it.
     */
    var scrollPending: Boolean = false
    val binding by viewBinding(CalendarDailyViewFragmentBinding::bind)
    var selectedDate = LocalDate()
    internal val viewModel by viewModels<CalendarViewModel> { CalendarViewModelFactory(this, null) }
    var days : MutableList<DashboardDto> = mutableListOf()

    /**
     * Publishes the last selected date on SyncEventBus before the fragment is torn down, with the
     * flag passed as false.
     */
    override fun onDestroy() {
        SyncEventBus.send(SyncEvent.SetDate(selectedDate, false))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.daysPager.registerOnPageChangeCallback(
            DaysPageChangeListener(this)
        )

        binding.daysPager.adapter = KpiAdapter()

        viewModel.calendarState.observe(viewLifecycleOwner, FunctionObserver {
            if(it == null)
                return@FunctionObserver

            // A match must be a visible item on that date that also lies in selectedDate's year
            // and month. A date in another month therefore yields -1 and falls through to the
            // month-change branch.
            val position = days.indexOfFirst { item ->
                item.localDate.isEqual(it) && item.isVisible
                    && selectedDate.year == item.localDate.year
                    && selectedDate.monthOfYear == item.localDate.monthOfYear
            }

            if(position != -1) {
                selectedPage = position
                binding.daysPager.setCurrentItem(position, true)
            }
            else if(it.monthOfYear != selectedDate.monthOfYear && days.isNotEmpty()) {
                // Example: the list still holds March and April 1 arrives. The first visible item
                // is in month 3, not 4, so the pager goes to page 0.
                if(it.isAfter(selectedDate)) {
                    // first throws NoSuchElementException if no item in days is visible.
                    val visibleItem = days.first { item -> item.isVisible }

                    if(visibleItem.localDate.monthOfYear == it.monthOfYear) {
                        selectedPage = days.size - 1
                        binding.daysPager.setCurrentItem(days.size - 1, true)
                    }
                    else {
                        selectedPage = 0
                        binding.daysPager.setCurrentItem(0, true)
                    }
                }
                else if(it.isBefore(selectedDate)) {
                    val visibleItem = days.first { item -> item.isVisible }

                    if(visibleItem.localDate.monthOfYear == it.monthOfYear) {
                        selectedPage = 0
                        binding.daysPager.setCurrentItem(0, true)
                    }
                    else {
                        selectedPage = days.size - 1
                        binding.daysPager.setCurrentItem(days.size - 1, true)
                    }
                }

                // selectedDate changes only here, on a month change. Moves within the same month
                // leave it unchanged.
                selectedDate = it
                scrollPending = true
            }
        })

        viewModel.monthDataState.observe(viewLifecycleOwner, FunctionObserver {
            // Rebuilds only on a Success emission after a month change. data must be non-null
            // there.
            if(it != null && it.state == ResourceState.Success){
                // A Success that arrives without a pending month change is ignored, so repeated
                // emissions don't rebuild the list.
                if(scrollPending) {
                    val daysData = it.data!!
                    Timber.e("new month to be submitted ${daysData.keys.toList()}")
                    val list = mutableListOf<DashboardDto>()

                    daysData.forEach { (key, value) ->
                        val currentDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(key)
                        value.localDate = currentDate
                        value.isShimmering = false
                        // today and futureDay are judged against the current date at rebuild time,
                        // not when the data was fetched.
                        value.today = currentDate.isEqual(LocalDate())
                        value.futureDay = currentDate.isAfter(LocalDate())
                        // Only the day of month is compared, so any visible item with the same day
                        // number as selectedDate is marked selected.
                        value.isSelected = selectedDate.dayOfMonth == currentDate.dayOfMonth && value.isVisible
                        list.add(value)
                    }

                    // postValue delivers the list later on the main thread, and the list keeps the
                    // map's iteration order.
                    viewModel.dashboardListState.postValue(list)

                    scrollPending = false
                }
            }
        })

        viewModel.dashboardListState.observe(viewLifecycleOwner, FunctionObserver(CalendarDaysUpdater(this)))
    }
}
