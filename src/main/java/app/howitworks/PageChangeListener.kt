/*
 * Keeps the pager's action button label and accessibility text matched to the selected page. The
 * last page shows the "got it" string, and every other page shows "next".
 */
package app.howitworks

import androidx.viewpager2.widget.ViewPager2
import com.quavelio.R
import com.quavelio.ui.leaderboard.howItWorks.HowItWorksFragment

internal class PageChangeListener(private val fragment: HowItWorksFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so with 4 screens only position 3 satisfies size == position +
        // 1.
        if (fragment.screens.size == position + 1) {
            fragment.binding.actionButton.setButtonText(fragment.getString(R.string.got_it))
            fragment.binding.actionButton.contentDescription = fragment.getString(R.string.got_it)
        } else {
            fragment.binding.actionButton.setButtonText(fragment.getString(R.string.next))
            // The content description uses the separate next_button string, not the visible next
            // label.
            fragment.binding.actionButton.contentDescription = fragment.getString(R.string.next_button)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
