package app.bottle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The impact cards of the dashboard header, under the names the header passes: the progress pair
 * fills the bottles and activities tiles, shouldWrap is whether the bottles-saved tile shows, and
 * headerHeight sizes the tile icons.
 */
@Composable
fun ImpactCards(
    progressCurrent: Int?,
    progressMax: Int?,
    co2Value: Double?,
    shouldWrap: Boolean,
    modifier: Modifier = Modifier,
    onDetailsClick: (String) -> Unit,
    onRefillClick: () -> Unit,
    headerHeight: Int
) = ImpactSection(
    bottlesSaved = progressCurrent,
    activities = progressMax,
    co2Kg = co2Value,
    showBottlesSaved = shouldWrap,
    modifier = modifier,
    onDialogButtonClick = onDetailsClick,
    scrollAndShowDialog = onRefillClick,
    iconHeight = headerHeight
)
