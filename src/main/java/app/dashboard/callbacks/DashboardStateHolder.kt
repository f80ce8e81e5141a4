package app.dashboard.callbacks

import androidx.compose.runtime.Composable

/**
 * Contents put into the dashboard's overlay compose view when a carbon offset claim ends: both
 * clear the overlay (the claim dialog closes; the error itself is shown as a banner).
 */
internal object DashboardStateHolder {
    val overlayLambda: (@Composable () -> Unit) = DashboardComposables.overlayLambda

    val errorOverlayLambda: (@Composable () -> Unit) = {}
}
