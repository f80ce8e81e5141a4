/*
 * Turns month pager swipes into view model navigation by comparing the new page with the last
 * stored position.
 */
package calendar

import androidx.viewpager2.widget.ViewPager2
import com.quavelio.ui.garviRel.view.CalendarFragment

class CalendarPageChangeListener(private val fragment: CalendarFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        timber.log.Timber.e("page selected: $position")
        fragment.apply {
            // A higher index calls goBack and a lower one goForward. The same position calls
            // neither, but the position is stored in every case.
            if (position > selectedPosition) {
                viewModel.goBack()
            } else if (position < selectedPosition) {
                timber.log.Timber.e("date: from calendar $calendar")
                viewModel.goForward()
            }
            selectedPosition = position
        }
    }
}
