/*
 * Turns pager page changes into one-day view model steps by comparing each new position with the
 * fragment's selectedPage. Any jump forward, even from 0 to 5, calls goForwardDay only once. If
 * the position equals selectedPage, no step is made.
 */
package calendar

import androidx.viewpager2.widget.ViewPager2
import timber.log.Timber

internal class DaysPageChangeListener(private val fragment: CalendarDailyViewFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        Timber.e("page day position: $position")
        Timber.e("page day selected: ${fragment.selectedPage}")
        if(position > fragment.selectedPage) {
            fragment.viewModel.goForwardDay()
        }
        else if(position < fragment.selectedPage) {
            Timber.e("new month position: $position  selected: ${fragment.selectedPage}")
            fragment.viewModel.goBackDay()
        }

        // The position is stored after the step, so the next page change is compared against this
        // one.
        fragment.selectedPage = position
    }
}
