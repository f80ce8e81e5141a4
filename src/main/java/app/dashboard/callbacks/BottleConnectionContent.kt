/*
 * Composable header for the dashboard. It reads the bottle connection state and the user state
 * from the fragment's view model, runs the permission check and reconnect as side effects, and
 * passes the derived values and callback objects bound to the fragment into the header composable.
 * Both flows are collected against the fragment's view lifecycle owner, so collection pauses while
 * the view is below the started state.
 */
package app.dashboard.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.domain.BatteryLevel
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.hasLocationPermissions
import app.bottle.ui.DashboardHeader as InactivePairPrompt
import com.quavelio.ui.dashboard.view.DashboardFragment

@Composable
fun BottleConnectionContent(fragment: DashboardFragment) {
    with(fragment) {
        val bottleState by kpiViewModel.actions.collectAsStateWithLifecycle(
            lifecycleOwner = viewLifecycleOwner
        )
        val userState by kpiViewModel.healthState.collectAsStateWithLifecycle(
            lifecycleOwner = viewLifecycleOwner
        )
        // This runs the location permission check on every recomposition in which a bottle state
        // exists, not only when the state first appears.
        bottleState?.let { hasLocationPermissions(requireContext(), permissionLauncher) }
        // A reconnect is requested only when a state exists, it reports disconnected and the view
        // model allows auto reconnect. A null state never triggers one.
        if (bottleState != null && !bottleState!!.isConnected && dashboardViewModel.shouldAutoReconnect) {
            dashboardViewModel.reconnectBottle()
        }
        val statusStr = bottleState?.let { connection -> if (connection.isConnected) "On" else "Off" }
        logLogic(
            this,
            "Bottle connection changed: $statusStr; $bottleState",
            AnalyticsFeature.BLE
        )
        // A battery level is passed only for a connected bottle. A disconnected or null state
        // passes null, so the header gets no battery value.
        val battery = if (bottleState?.isConnected == true) {
            bottleState?.let { BatteryLevel.forLevel(it.batteryLevel) }
        } else {
            null
        }
        InactivePairPrompt(
            userState?.points?.toInt() ?: 0,
            NavigateToPointsAction(this),
            userState?.bottlesSaved,
            userState?.credits,
            userState?.carbonFootPrint,
            OpenChatBotDialogAction(this),
            bottleState != null,
            battery,
            OpenSpotDialogAction(this),
            DialogTypeHandler(this),
            ScrollToSectionAction(this)
        )
    }
}
