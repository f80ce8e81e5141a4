/*
 * Callback that selects the activities destination as if its bottom navigation item were tapped,
 * passing that menu item and the fragment's nav controller to NavigationUI.
 */
package app.dashboard.callbacks

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment

class OpenActivitiesMenuAction(val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        val frag = fragment
        val menu = frag.bottomNavigationView.menu
        val activityMenuItem = menu.findItem(R.id.activitiesFragment)
        NavigationUI.onNavDestinationSelected(activityMenuItem, frag.findNavController())
    }
}
