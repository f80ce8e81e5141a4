/*
 * Provides Compose content for the activity-tracking card, which reads the view model flag through
 * derivedStateOf. Its first callback replaces the action view with a carbon-offset dialog;
 * confirming that dialog posts a loading state and then launches postCo2Offset. Its second
 * callback stops tracking by clearing the stored times, resetting the flag and the saved state,
 * and restoring the default content.
 */
package app.dashboard.callbacks

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.bottle2.ObreNiaPrefs
import app.chatui.CarbonOffsetDialog
import app.main.postCo2Offset
import app.util.postLoading
import app.obrenia.ActivityTracking
import com.quavelio.ui.dashboard.view.DashboardFragment
import kotlinx.coroutines.launch

class RunningToggleContent(private val fragment: DashboardFragment) {
    @Composable
    operator fun invoke() {
        val isRunning = remember { derivedStateOf { fragment.kpiViewModel.flag.value } }
        ActivityTracking(isRunning.value, { total, counter, activity ->
            fragment.binding2.actionView.setContent {
                CarbonOffsetDialog(
                    total,
                    counter,
                    activity,
                    { fragment.binding2.actionView.visibility = View.GONE },
                    { time ->
                        val viewModel = fragment.dashboardViewModel
                        // Loading is posted before the coroutine starts, so observers of
                        // offsetState see it before any offset result.
                        viewModel.offsetState.postLoading()
                        viewModel.viewModelScope.launch { viewModel.postCo2Offset(time) }
                    })
            }
        }, { _ ->
            // Stop tracking: clear persisted start time and total time
            ObreNiaPrefs.getPrefs(fragment.requireContext()).edit {
                remove("activityStartTime")
                remove("activityTotalTime")
            }
            // Setting the flag to false feeds false into isRunning on the next recomposition.
            fragment.kpiViewModel.setFlag(false)
            ObreNiaPrefs.saveActivityState(fragment.requireContext(), "", false)
            fragment.binding2.actionView.setContent(DashboardComposables.contentLambda)
        })
    }
}
