/*
 * Shows a bottom sheet that lists event types as tappable rows, one EventTypeChip per entry in
 * eventTypes, with the row whose id matches selectedEvent drawn in bold. A tap passes the row's
 * event up through onEventSelected and then closes the sheet with the dismiss callback that
 * BaseBottomSheet hands to its content.
 */
package app.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.base.BaseBottomSheet
import app.dto.CampaignSubCategoryDto
import app.image.KoinCoilImage
import app.theme.FontFamilies
import coil.request.ImageRequest
import com.quavelio.R

@Composable
fun EventTypeChip(
    event: CampaignSubCategoryDto,
    selected: Boolean,
    onEventSelected: (CampaignSubCategoryDto) -> Unit
) {
    // Passing this source with a null indication keeps the row clickable but draws no ripple or
    // other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the callback and the event, so recompositions reuse the same click lambda until
    // either of them changes.
    val onClick = remember(onEventSelected, event) { { onEventSelected(event) } }
    Row(
        Modifier.fillMaxWidth().clickable(interactionSource, null, onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The all-events entry uses a bundled drawable instead of loading its imagePath; both
        // branches draw a 38dp icon tinted white.
        if (event.isAllEvents) {
            Image(
                painterResource(R.drawable.ic_all_events), "",
                Modifier.size(38.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        } else {
            // ImageRequest.Builder needs a Context, which is read here from the composition.
            val context = LocalContext.current
            KoinCoilImage(
                ImageRequest.Builder(context).data(event.imagePath).build(),
                Modifier.size(38.dp),
                ColorFilter.tint(Color.White)
            )
        }
        // Only the font weight marks the selected row.
        Text(
            event.name, Modifier.padding(horizontal = 22.dp),
            style = TextStyle(
                color = Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = FontFamilies.fontFamily
            )
        )
    }
}

@Composable
fun FilterBottomSheet(
    isVisible: Boolean,
    eventTypes: List<CampaignSubCategoryDto>,
    selectedEvent: CampaignSubCategoryDto?,
    onDismiss: () -> Unit,
    onEventSelected: (CampaignSubCategoryDto) -> Unit
) {
    BaseBottomSheet(isVisible, stringResource(R.string.filter_by_event_type), onDismiss) { dismissGracefully ->
        Column(
            Modifier.padding(horizontal = 38.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start
        ) {
            for (it in eventTypes) {
                // Selection compares ids rather than instances, so an equal-id copy still counts
                // as selected; a null selectedEvent leaves every row unselected.
                EventTypeChip(it, it.id == selectedEvent?.id) { event ->
                    onEventSelected(event)
                    // Runs after onEventSelected, so the caller receives the choice before the
                    // sheet starts closing.
                    dismissGracefully()
                }
            }
        }
    }
}
