/*
 * Shows a bottle image and description for the given battery level, or a disconnected-bottle image
 * when the level is null. Both sit inside a box that runs onClick on tap without a ripple.
 */
package app.bottle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.domain.BatteryLevel
import com.quavelio.R

@Composable
fun BottleStatusCard(
    status: BatteryLevel?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpAction
) {
    // The remember call keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        // This branch and the null check below are mutually exclusive, so exactly one image is
        // drawn.
        status?.let {
            Image(
                painter = painterResource(status.bottleImageRes),
                contentDescription = stringResource(status.descriptionRes),
            )
        }
        if (status == null) {
            Image(
                painter = painterResource(R.drawable.bottle_not_connected),
                contentDescription = stringResource(R.string.bluetooth_disconnected),
            )
        }
    }
}
