/*
 * Holds three composable lambdas that are empty and render nothing.
 */
package app.dashboard.callbacks

import androidx.compose.runtime.Composable

internal object DashboardComposables {

    val bottomBarLambda: (@Composable () -> Unit) = {}

    val contentLambda: (@Composable () -> Unit) = {}

    val overlayLambda: (@Composable () -> Unit) = {}
}
