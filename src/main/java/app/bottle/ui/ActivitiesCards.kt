/*
 * Draws an activities card in Compose: a navy rounded panel holding an icon and title, a
 * description with one phrase in bold, a green bold label and a trailing image. BoldTextContent
 * builds the annotated description and a remembered interaction source and passes both to a
 * content lambda, so each card variant shows the same text. ActivitiesCard lays out the card
 * itself, while ActivitiesCardAlt leaves the layout to ActivityCardContent. The whole row is one
 * click target drawn without press indication.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavelio.R
import app.theme.FontFamilies
import app.util.trailingIcon

/**
 * The caller's modifier comes first in the chain, so its size or padding applies outside the click
 * area, the rounded clip and the background.
 */
@Composable
fun ActivitiesCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // remember(onClick) keeps one ClickCallback across recompositions and builds a new one only
    // for a different onClick; indication = null turns off the ripple while the interaction source
    // still records presses.
    BoldTextContent { text, interactionSource ->
        Row(
            modifier =
                modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onClick) { ClickCallback(onClick) },
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(R.color.navy_card_background), RectangleShape)
                    .padding(start = 18.dp, top = 14.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This column and the trailing image both carry weight 1f, so they split the width
            // left after the 20dp gap equally.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_activities),
                        contentDescription = "",
                        modifier = Modifier.size(21.dp),
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                    Text(
                        text = stringResource(R.string.activities),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamilies.fontFamily,
                        ),
                    )
                }
                Spacer(Modifier.height(10.dp))
                // The description from BoldTextContent, at 75% white alpha so it sits below the
                // title.
                Text(
                    text = text,
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.75f),
                        fontFamily = FontFamilies.fontFamily,
                        lineHeight = 15.sp,
                    ),
                )
                Spacer(Modifier.height(15.dp))
                // A styled label with no handler of its own; tapping it triggers the card's row
                // click.
                Text(
                    text = stringResource(R.string.see_all_activities),
                    modifier = Modifier,
                    style =
                        TextStyle(
                            color = colorResource(R.color.quavelio_green_light),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamilies.fontFamily,
                            lineHeight = 15.sp,
                        ),
                )
            }
            // Sits 10dp inside its equal share of the row; the card has no end padding, so the
            // image can reach the right edge.
            Image(
                painter = painterResource(2131231894),
                contentDescription = "",
                modifier = Modifier.weight(1f).padding(start = 10.dp).trailingIcon(),
            )
        }
    }
}

/**
 * Splits the text around its bold part and renders that part in bold.
 */
@Composable
fun BoldTextContent(content: @Composable (AnnotatedString, MutableInteractionSource) -> Unit) {
    // Remembered so one interaction source survives recomposition and reaches the caller's
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // The bold phrase must occur in the full string: "Earn more points" split on "more" gives
    // "Earn " and " points". With no match there is only one part and parts[1] fails; with two
    // matches the text after the second is left out.
    val parts = stringResource(R.string.earn_more_points).split(
        stringResource(R.string.earn_more_points_bold))

    val annotatedText = buildAnnotatedString {
        append(parts[0])
        // Puts back, in bold, the phrase that split removed.
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.earn_more_points_bold))
        }
        append(parts[1])
    }

    content(annotatedText, interactionSource)
}

/**
 * Shares BoldTextContent with ActivitiesCard, but passes modifier and onClick to
 * ActivityCardContent and calls its result with the text and source.
 */
@Composable
fun ActivitiesCardAlt(onClick: () -> Unit, modifier: Modifier = Modifier) {
    BoldTextContent { text, interactionSource ->
        ActivityCardContent(modifier, onClick)(text, interactionSource)
    }
}
