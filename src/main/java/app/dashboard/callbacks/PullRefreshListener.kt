/*
 * Responds to pull-to-refresh state changes on the dashboard.
 */
package app.dashboard.callbacks

import com.quavelio.R
import com.quavelio.ui.components.pullRefresh.PullRefreshLayout
import com.quavelio.ui.dashboard.view.DashboardFragment
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction

class PullRefreshListener(private val fragment: DashboardFragment) : PullRefreshLayout.OnStateChangeListener {
    override fun onStateChanged(layout: PullRefreshLayout?, state: Int) {
        // State 0 shows the release hint in the header, state 3 starts a sync.
        when (state) {
            0 -> {
                layout?.let {
                    val drawable = fragment.getString(R.string.release_to_sync)
                    // The header label is set only when the layout passed in is non-null. Each
                    // safe call lets a missing header or binding skip the update silently.
                    it.header?.binding?.label?.text = drawable
                }
            }

            3 -> {
                // The pull is logged as a sync interaction, and the view model's refreshing flag
                // is then set to false.
                fragment.logUserInteraction("Dashboard Scroll View pulled down", AnalyticsFeature.Sync)
                fragment.dashboardViewModel.setRefreshing(false)
            }
        }
    }
}
