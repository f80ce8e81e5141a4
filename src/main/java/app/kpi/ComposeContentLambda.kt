/*
 * Composable that draws ActivitiesCardAlt and passes the reload callback through unchanged.
 */
package app.kpi

import androidx.compose.runtime.Composable
import app.bottle.ui.ActivitiesCardAlt

@Composable
fun ComposeContentLambda(
    onReload: () -> Unit,
) {
    ActivitiesCardAlt(onReload)
}
