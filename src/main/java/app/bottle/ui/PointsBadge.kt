/*
 * Renders a tappable pill-shaped badge with a star, the count formatted by formatGrouped, and a
 * plural points label chosen by that same count. The row's modifier chain builds the pill by
 * clipping, handling clicks, tinting the background and then adding inner padding. onClick
 * defaults to an empty lambda, so callers can show the badge without handling taps.
 */
package app.bottle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FontFamilies
import app.util.formatGrouped
import com.quavelio.R

@Composable
fun PointsBadge(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after background, so the tinted fill also covers the 40 dp and 10 dp insets.
    // Clip comes before background, so the fill stays inside the shape, and RoundedCornerShape(50)
    // rounds each corner by half the shorter side, giving fully round ends.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .background(colorResource(R.color.navy_card_background).copy(alpha = 0.2f))
            .padding(horizontal = 40.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = "",
            modifier = Modifier.size(25.dp)
        )
        // alignByBaseline on both texts sets the 20 sp number and the 15 sp label on one baseline,
        // while the star image follows the row's vertical centering.
        Text(
            text = count.formatGrouped(),
            modifier = Modifier.alignByBaseline(),
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.numbersFontFamily,
            ),
        )
        Spacer(Modifier.width(4.dp))
        // getQuantityString picks the plural form for count under the current locale's rules, for
        // example the one form for 1 and the other form for 5 in English.
        Text(
            text = LocalContext.current.resources.getQuantityString(R.plurals.pts, count),
            modifier = Modifier.alignByBaseline(),
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = FontFamilies.numbersFontFamily,
            ),
        )
    }
}
