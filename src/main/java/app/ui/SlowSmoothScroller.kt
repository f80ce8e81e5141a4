/*
 * Smooth scroller that moves slower than the default and pushes negative horizontal scroll
 * distances further by extraOffset.
 */
package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller constructor(context: Context) : LinearSmoothScroller(context) {
    var extraOffset = 0
    override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
        val rec = super.calculateDxToMakeVisible(view, snapPreference)
        // Only negative results get the extra offset, so -200 with extraOffset 40 becomes -240.
        if (rec < 0) {
            return rec - extraOffset
        }
        return rec
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // 350 divided by density gives 350 ms per inch of travel.
        return 350F / displayMetrics!!.densityDpi
    }
}
