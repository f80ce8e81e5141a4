/*
 * Moves the dashboard pager back one page, without animation, for each Unit event received.
 */
package app.dashboard.callbacks

import com.quavelio.ui.dashboard.view.DashboardFragment

class PagerNavigationListener(private val fragment: DashboardFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.binding2.pager.setCurrentItem(fragment.binding2.pager.currentItem - 1, false)
    }
}
