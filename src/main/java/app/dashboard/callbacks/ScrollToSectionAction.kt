/*
 * Callback that scrolls the dashboard's scroll view to the points section's current y position.
 */
package app.dashboard.callbacks

import com.quavelio.ui.dashboard.view.DashboardFragment

class ScrollToSectionAction(val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        val frag = fragment
        frag.binding.scrollView.scrollToY(frag.binding.pointsSection.y.toInt())
    }
}
