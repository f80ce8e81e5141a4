package app.kpi

import androidx.compose.runtime.Composable
import app.bottle.ui.ActivitiesCard
import app.bottle.ui.ActivitiesCardAlt

/**
 * The activities tile of the KPI grid. [alternative] picks the alternative card design. The
 * adapter already shifts the tile down by the timer height when [anyBoosted], so the card itself
 * draws the same either way.
 */
@Composable
fun ActivityCard(alternative: Boolean, anyBoosted: Boolean, onClicked: () -> Unit) {
    if (alternative) ActivitiesCardAlt(onClick = onClicked) else ActivitiesCard(onClick = onClicked)
}
