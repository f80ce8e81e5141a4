/*
 * Reacts to a new calendar date by storing its month and year on the fragment. When the month
 * differs from the stored one, or a scroll is pending, it moves the month pager and asks the view
 * model to load that month.
 */
package calendar

import com.quavelio.ui.garviRel.view.CalendarFragment
import org.joda.time.LocalDate

class CalendarMonthChangedListener(private val fragment: CalendarFragment): (LocalDate?)->Unit {
    override fun invoke(date: LocalDate?) {
        date?.let {
            fragment.apply {
                val isNewMonth=currentMonth!= date.monthOfYear || scrollPending
                timber.log.Timber.e("old month: $currentMonth, new month: ${date.monthOfYear} ")
                calendar=date
                currentMonth=date.monthOfYear
                currentYear=calendar.year

                // Pairs hold month first and year second. With no match nothing loads and
                // scrollPending stays set, though the fields above have already changed.
                val selectedDate=monthItems.find { it.second == calendar.year && it.first==calendar.monthOfYear }
                if(selectedDate!=null&&isNewMonth) {
                    scrollPending=false
                    selectedPosition = monthItems.indexOf(selectedDate)
                    binding.pager.setCurrentItem(monthItems.indexOf(selectedDate))
                    timber.log.Timber.e("new month, calling api: $currentMonth")
                    viewModel.loadMonth(currentMonth.toString() , currentYear.toString())
                }
            }
        }
    }
}
