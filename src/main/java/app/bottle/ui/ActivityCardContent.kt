/*
 * Draws a tappable rounded navy card with a header row (a white-tinted activities icon and a bold
 * title), a caller-supplied annotated body text, a wide arrow image and a green "see all" label at
 * the bottom. The modifier and click handler are fixed when the object is built, while the body
 * text and interaction source are passed on each invoke. The card therefore reuses one
 * configuration for any text. Taps go through the given interaction source with a null indication,
 * so pressing shows no ripple.
 */
package app.bottle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Manrope
import app.util.styledImage
import app.util.textSize
import com.quavelio.R

class ActivityCardContent(private val modifier: Modifier, private val onClick: () -> Unit) {

    @Composable
    operator fun invoke(
        text: AnnotatedString,
        interactionSource: MutableInteractionSource
    ) {
        // Modifier order matters here. Clickable comes before the outer end and bottom padding, so
        // that 10dp margin still accepts taps. Clip then background rounds and colours only the
        // area inside that margin. The last vertical padding insets the content within the navy
        // area.
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .padding(end = 10.dp, bottom = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = colorResource(R.color.navy_card_background))
                .padding(vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint recolours the drawable white whatever colours it has.
                Image(
                    painter = painterResource(R.drawable.ic_activities),
                    contentDescription = "",
                    modifier = Modifier.size(21.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                // With weight 1, the title takes whatever row width is left after the 21dp icon
                // and the 10dp gap.
                Text(
                    text = stringResource(R.string.activities),
                    modifier = Modifier
                        .weight(1f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Manrope
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The body uses 75% white alpha, so it reads dimmer than the header and footer.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.75f),
                    fontSize = 13.sp,
                    fontFamily = Manrope
                )
            )
            // This spacer and the one after the arrow have equal weight, so leftover column height
            // is split evenly above and below the arrow. They only add space when the modifier
            // gives the column more height than its content needs.
            Spacer(modifier = Modifier.weight(1f))
            // The 50dp start padding shifts the arrow right. FillWidth scales the image to the
            // width left after that padding.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right_accent),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 50.dp)
                    .styledImage(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.weight(1f))
            // Unlike the other texts' fixed sp values, this size comes from textSize(15).
            Text(
                text = stringResource(R.string.see_all_activities),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    color = colorResource(R.color.quavelio_green_light),
                    fontSize = textSize(15),
                    fontWeight = FontWeight.Bold,
                    fontFamily = Manrope
                )
            )
        }
    }

}
