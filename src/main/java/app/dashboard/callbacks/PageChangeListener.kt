/*
 * Forwards each newly selected pager position to the fragment so it can update its arrows.
 */
package app.dashboard.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.quavelio.ui.dashboard.view.DashboardFragment

internal class PageChangeListener(private val fragment: DashboardFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.updateArrows(position)
    }
}
