/*
 * Renders a card about saved bottles. BottlePairCard draws a header, then shows either
 * BottlesSavedSummary with the points, millilitre and bottle figures, or InactivePairPrompt asking
 * the user to pair, depending on whether a device is paired. The prompt's hide button runs
 * HideInactiveSectionAction, which writes a preference flag. Its pair button and shop link pass
 * control to the caller's callback and to LinkUtils. No composable here remembers state, so each
 * branch is chosen again from the parameters on every composition.
 */
package app.obrenia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottle2.LinkUtils
import app.bottle2.LocaleUtils
import app.bottle2.PrefsStore
import app.domain.AppSection
import app.util.formatDecimal
import app.util.formatGrouped
import app.theme.TextStyleDefaults
import com.quavelio.R
import androidx.compose.material3.Button as ActionButton
import app.ui.CircularProgressBar as CircularProgress
import app.bottle.ui.PointsBadge as RatingItem
import app.theme.FontFamilies

/**
 * isPaired defaults to PrefsStore.hasDeviceAddress(), which is read during composition whenever
 * the caller omits it. The figure parameters are used only on the paired path, and onPairClick
 * only on the unpaired one.
 */
@Composable
fun BottlePairCard(
    points: Int,
    litersSaved: Double,
    mlAmount: Int,
    bottles: Double,
    modifier: Modifier = Modifier,
    isPaired: Boolean = PrefsStore.hasDeviceAddress(),
    onPairClick: () -> Unit
) {
    // Because clip comes before background, the corners are rounded even though the background
    // shape is a rectangle.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = colorResource(id = R.color.navy_card_background),
                shape = RectangleShape
            )
            .padding(start = 18.dp, top = 14.dp, end = 10.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Aligning the icon to Top overrides the row's vertical centring, so the icon stays at
            // the top when the title wraps.
            Image(
                painter = painterResource(id = R.drawable.ic_bottles_saved),
                contentDescription = "",
                modifier = Modifier.size(30.dp).align(Alignment.Top)
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the title all the width left after the icon and the optional badge,
            // which pushes the badge to the end.
            Text(
                text = stringResource(id = R.string.eco_bottles_saved),
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.fontFamily
                )
            )
            // The points badge appears only for a paired device, like the summary below.
            if (isPaired) {
                RatingItem(points)
            }
        }

        if (isPaired) {
            BottlesSavedSummary(points = points, litersSaved = litersSaved, mlAmount = mlAmount, bottles = bottles)
        } else {
            InactivePairPrompt(onPairClick)
        }
    }
}

@Composable
fun BottlesSavedSummary(
    points: Int,
    litersSaved: Double,
    mlAmount: Int,
    bottles: Double
) {
    // Builds one paragraph with bold points and millilitre figures, then a blank line, then the
    // bottles sentence. Trailing spaces join the separate string resources into sentences. points
    // selects the plural form: in English, 1 selects the singular and 1200 the plural, each shown
    // through formatGrouped.
    val text1 = buildAnnotatedString {
        append("${stringResource(id = R.string.bottles_saved_one)} ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("${pluralStringResource(R.plurals.number_pts, points, formatGrouped(points))} ")
        }
        append("${stringResource(id = R.string.bottles_saved_two)} ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("${stringResource(R.string.mL_amount, formatGrouped(mlAmount))} ")
        }
        append("${stringResource(id = R.string.bottles_saved_three)} ")
        append("\n\n")
        // The bottles pattern allows up to two fraction digits, unlike the whole-number pattern
        // used for the centre figure.
        append(stringResource(R.string.bottles_saved_four, formatDecimal(bottles, "#,###,###,###.##")))

        // Only for an English app locale, a literal "2" in TextStyleDefaults.defaultStyle() goes
        // directly before the fifth string. Other languages get a plain space there instead.
        if (LocaleUtils.getAppLocale().language == "en") {
            withStyle(TextStyleDefaults.defaultStyle()) { append("2") }
        } else {
            append(" ")
        }
        append(stringResource(id = R.string.bottles_saved_five))
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                text = text1,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.75f),
                    fontFamily = FontFamilies.fontFamily,
                    lineHeight = 15.sp
                )
            )
        }

        Box(contentAlignment = Alignment.Center) {
            // Progress is litersSaved divided by mlAmount as a Float, so 750 and 1000 give 0.75.
            // With mlAmount 0, Float division yields Infinity or NaN instead of throwing.
            CircularProgress(
                litersSaved.toFloat() / mlAmount,
                colorResource(id = R.color.water_progress)
            )
            // The Box centres both children, so this figure and its ml label are drawn inside the
            // ring.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = formatDecimal(litersSaved, "#,###,###,###"),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamilies.numbersFontFamily
                    )
                )
                Text(
                    text = stringResource(id = R.string.ml),
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = FontFamilies.numbersFontFamily
                    )
                )
            }
        }
    }
}

/**
 * Shown when no device is paired. It holds an explanation, two equal-width buttons and a shop
 * link.
 */
@Composable
fun InactivePairPrompt(onPairClick: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Text(
            text = stringResource(id = R.string.inactive_no_bottle_pair_bottle_to_benefit),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = Color.White.copy(alpha = 0.75f),
                fontFamily = FontFamilies.fontFamily,
                lineHeight = 15.sp
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The HideInactiveSectionAction object is passed directly as onClick, because it
            // implements Function0<Unit>. It only writes a preference flag, and nothing in this
            // file reads that flag.
            ActionButton(
                HideInactiveSectionAction,
                modifier = Modifier.weight(1f),
                border = BorderStroke(2.dp, colorResource(id = R.color.water_progress).copy(alpha = 0.15f)),
                colors = ButtonDefaults.buttonColors()
                    .copy(containerColor = colorResource(id = R.color.navy_card_background)),
                content = HideAndPairButtons.hideButtonContent
            )
            // Hands off to the caller's callback. A tinted fill sets it apart from the bordered
            // hide button.
            ActionButton(
                onPairClick,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors()
                    .copy(containerColor = colorResource(id = R.color.water_progress).copy(alpha = 0.15f)),
                content = HideAndPairButtons.pairButtonContent
            )
        }

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The context is read here in composable scope, because the onClick lambda below runs
            // outside composition, where LocalContext cannot be read.
            val context = LocalContext.current
            val text1 = buildAnnotatedString {
                append("${stringResource(id = R.string.dont_have_bottle)} ")
                withStyle(
                    SpanStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.fontFamily,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.get_one))
                }
            }
            // The click offset is ignored, so tapping anywhere in the text, not just the
            // underlined part, opens the shop with the Settings section's description.
            ClickableText(
                text = text1,
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.fontFamily
                ),
                onClick = {
                    LinkUtils.openShop(context, AppSection.Settings.description)
                }
            )
        }
    }
}
