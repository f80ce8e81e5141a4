/*
 * Callback that navigates from the dashboard to the points screen through the fragment's
 * navigation manager.
 */
package app.dashboard.callbacks

import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment

class NavigateToPointsAction(val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigationManager.navigate(R.id.action_dashboardFragment_to_pointsFragment)
    }
}
