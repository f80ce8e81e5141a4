/*
 * Each emitted Unit moves the dashboard pager one page forward from its current item, without
 * animation.
 */
package app.dashboard.callbacks

import com.quavelio.ui.dashboard.view.DashboardFragment
import io.reactivex.rxjava3.functions.Consumer

class NextPageObserver(private val fragment: DashboardFragment) : Consumer<Unit> {

    override fun accept(it: Unit) {
        fragment.binding.apply {
            val next = fragment.binding.pager.currentItem + 1
            pager.setCurrentItem(next, false)
        }
    }
}
