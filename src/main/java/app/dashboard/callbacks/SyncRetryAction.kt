package app.dashboard.callbacks

import android.view.View
import com.quavelio.ui.dashboard.view.DashboardFragment

/** The retry button of the sync error banner: starts a manual sync again. */
class SyncRetryAction(private val fragment: DashboardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dashboardViewModel.syncMetrics(false)
    }
}
