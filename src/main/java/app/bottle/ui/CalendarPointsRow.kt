/*
 * Draws one horizontal row with a star icon, a localized points label that stretches to fill the
 * free width, and a calendar icon at the far end that reports taps through onCalendarClick. The
 * caller decides what a tap does, and the row holds no state besides the remembered interaction
 * source.
 */
package app.bottle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FontFamilies
import app.util.AnswerTextFormatter
import com.quavelio.R

@Composable
fun CalendarPointsRow(
    modifier: Modifier = Modifier,
    onCalendarClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; it is handed to the
    // clickable on the calendar icon.
    val interactionSource = remember { MutableInteractionSource() }

    // Points label row with calendar icon
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(4.dp))
        // weight(1f) gives the label all width left after the fixed 24 + 4 + 44 dp, so on a 360 dp
        // row the text gets 288 dp and the calendar icon stays pinned to the right edge.
        Text(
            text = AnswerTextFormatter.format(stringResource(R.string.points)),
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.fontFamily,
            ),
        )
        // indication = null makes taps on the icon show no ripple or other visual feedback.
        Image(
            painter = painterResource(R.drawable.ic_calendar_button),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onCalendarClick,
                ),
        )
    }
}
