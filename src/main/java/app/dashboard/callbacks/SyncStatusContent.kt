/*
 * Shows a full-width activities card only while the observed health state holds a user whose
 * bottleDto is set, and a click opens the activities menu. A null state or a missing bottleDto
 * emits nothing, so the card leaves the screen on the next recomposition.
 */
package app.dashboard.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import app.bottle.ui.ActivitiesCard
import app.compose.LifecycleStates
import com.quavelio.ui.dashboard.view.DashboardFragment

class SyncStatusContent(private val fragment: DashboardFragment) {

    @Composable
    operator fun invoke() {
        val userDto = LifecycleStates.observe(fragment.kpiViewModel.healthState, fragment.viewLifecycleOwner).value
        if (userDto != null && userDto.bottleDto != null) {
            ActivitiesCard(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                onClick = OpenActivitiesMenuAction(fragment)
            )
        }
    }
}
