/*
 * Draws the total redeemable points block: a dim label above a row holding a star icon, the
 * grouped points value and a plural unit word.
 */
package rewards.points

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FontFamilies
import app.util.formatGrouped
import com.quavelio.R

@Composable
fun PointsRow(points: Int, modifier: Modifier = Modifier) {
    // Keeps 8dp between the label and the points row; the caller's modifier applies to this outer
    // column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The label is white at 75% alpha and 12sp, dimmer and smaller than the value below.
        Text(
            text = stringResource(id = R.string.total_redeemable_points),
            style = TextStyle(
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 12.sp,
                fontFamily = FontFamilies.fontFamily
            )
        )

        // Icon, number and unit are centred vertically against each other, since their sizes
        // differ (45dp icon, 40sp and 28sp text).
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = "",
                modifier = Modifier.size(45.dp)
            )

            Text(
                text = points.formatGrouped(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.numbersFontFamily
                )
            )

            // Fixed 6dp gap between the number and the unit word.
            Spacer(modifier = Modifier.width(6.dp))

            // count only picks the plural form, so in English 1 gives the singular and 0 or 1500
            // the other form; this call does not insert the number itself.
            Text(
                text = pluralStringResource(id = R.plurals.pts, count = points),
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = FontFamilies.numbersFontFamily
                )
            )
        }
    }
}
