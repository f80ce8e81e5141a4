/*
 * Observer that logs each non-null sync-enabled value and applies it to the swipe-refresh layout,
 * so pull-to-refresh works only while sync is enabled. Null values are ignored.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.logging.Logger
import com.quavelio.ui.dashboard.view.DashboardFragment

class SyncEnabledObserver(val dashboardFragment: DashboardFragment) :
    Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == null) return
        Logger.log(
            "Is sync enabled? " + value
        )
        val refresh2 = dashboardFragment.binding.swipeRefresh
        refresh2.setEnabled(value)
    }
}
