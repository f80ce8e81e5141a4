/*
 * Callback that turns a dialog type string into a dashboard action by comparing it with localized
 * resource strings. The CO2 text scrolls to the CO2 section. The activities text selects the
 * activities destination through the bottom navigation menu. Any other string does nothing.
 */
package app.dashboard.callbacks

import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

class DialogTypeHandler(val fragment: DashboardFragment) : (String) -> Unit {
    override fun invoke(dialogType: String) {
        val frag = fragment
        if (dialogType == frag.getString(R.string.co2_dialog_txt)) {
            frag.binding.scrollView.scrollToY(frag.binding.co2Section.y.toInt())
        } else if (dialogType == frag.getString(R.string.activities_dialog_txt)) {
            val navBar = frag.bottomNavigationView
            val menu = navBar.menu
            val activityMenuItem = menu.findItem(R.id.activitiesFragment)
            NavigationUI.onNavDestinationSelected(activityMenuItem, frag.findNavController())
        }
    }
}
