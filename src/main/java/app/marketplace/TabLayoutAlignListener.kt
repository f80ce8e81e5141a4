/*
 * One-shot layout listener that spreads the fragment's tab strip across its available width. On
 * the first layout change it unregisters itself. Only when the layout manager holds fewer children
 * than the adapter has items does it measure the fully visible tabs and compute the leftover
 * width. If that leftover is at least the last visible tab's width, it adds equal start and end
 * padding to every visible tab and stores that padding on the adapter. Whenever this measuring
 * path runs, the strip is shown at the end.
 */
package app.marketplace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ViewUtils
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.MarketplacesAdapter as TabsAdapter

class TabLayoutAlignListener(val fragment: MarketPlaceFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that the padding changes below, which trigger new layouts, do not call
        // this listener again.
        view.removeOnLayoutChangeListener(this)
        val layoutManager = fragment.binding.tabs.layoutManager as LinearLayoutManager

        val adatperSize = (fragment.binding.tabs.adapter as TabsAdapter).itemCount

        // If every item already has a child view, nothing is adjusted and the strip is not shown
        // here.
        if (layoutManager.childCount != adatperSize) {
            try {
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                val lastPos = layoutManager.findLastVisibleItemPosition()

                val visibleItemsLastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                var visibleItemsWidth = 0

                // Sums the width plus end margin of each tab from the first visible through the
                // last fully visible one; a missing or non-TextView child throws and is caught
                // below.
                for (i in firstPos..visibleItemsLastPos) {
                    val tabView =
                        layoutManager.findViewByPosition(i) as TextView
                    val margin =
                        if (tabView.layoutParams is ViewGroup.MarginLayoutParams) (tabView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0
                    visibleItemsWidth += (tabView.width) + margin
                }
                // Leftover space; for example, a 1000 px strip with 20 px start padding and 800 px
                // of tabs gives a diff of 180.
                val diff = (fragment.binding.tabs.width - fragment.binding.tabs.paddingStart) - visibleItemsWidth
                val lastTabWidth = (layoutManager.findViewByPosition(lastPos) as TextView).width

                // Padding is added only when the leftover could hold a whole last tab.
                if (diff >= lastTabWidth) {
                    // Spread the leftover width as equal horizontal padding over the tabs
                    val averageOfDiff =
                        ((diff - lastTabWidth + lastTabWidth * fragment.dimAlpha) / layoutManager.childCount).toInt()
                    // Each side gets half the average. For example, diff 180, last tab 120,
                    // dimAlpha 0.5 and 6 children give (180 - 120 + 60) / 6 = 20, so each side
                    // grows by 10 px over the first tab's start padding.
                    val newPadding = (layoutManager.findViewByPosition(firstPos) as TextView).paddingStart + averageOfDiff / 2

                    for (i in firstPos..lastPos) {
                        val tabView =
                            layoutManager.findViewByPosition(i) as TextView
                        tabView.setPadding(
                            newPadding,
                            tabView.paddingTop,
                            newPadding,
                            tabView.paddingBottom
                        )
                    }

                    (fragment.binding.tabs.adapter as TabsAdapter).tabPadding = newPadding
                }
            } catch (e: Exception) {
                // Any failure is only logged, and finally still shows the strip.
                app.logging.Logger.error(e)
            } finally {
                ViewUtils.show(fragment.binding.tabs)
            }
        }
    }
}
