/*
 * Wraps dashboard content as a callable composable bound to the fragment.
 */
package app.dashboard.callbacks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.bottle.ui.CalendarPointsRow
import calendar.CalendarBottomSheet
import com.quavelio.ui.dashboard.view.DashboardFragment

internal class DashboardContentLambda(private val fragment: DashboardFragment) {

    @Composable
    operator fun invoke() {
        // The trailing lambda opens a CalendarBottomSheet in the fragment's child fragment manager
        // under the tag "dashboard_history".
        CalendarPointsRow(Modifier.fillMaxWidth()) {
            CalendarBottomSheet().show(fragment.childFragmentManager, "dashboard_history")
        }
    }
}
