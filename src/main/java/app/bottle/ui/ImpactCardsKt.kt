/*
 * Draws a row of impact tiles for bottles saved, activities and CO2 offset. Each tile is a rounded
 * card with a circular icon over its top edge, and tapping it opens a bubble popup. ImpactSection
 * formats the numbers, scales the CO2 figure to a unit and builds the CO2 title with its "2"
 * restyled, then hands each tile's texts and callbacks to ImpactStatDialog. Each ImpactStatDialog
 * keeps its own open state and also reads and sets the file-level isDialogShown flag, so taps on
 * other tiles are ignored while one popup is up. A popup's button passes that tile's dialog title
 * to onDialogButtonClick, and an open popup calls scrollAndShowDialog.
 */
package app.bottle.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quavelio.R
import app.resource.getString as getString2
import app.theme.FontFamilies
import theme.defaultStyle
import app.util.formatDecimal
import app.util.formatGrouped
import util.popupStyle
import util.toDpPacked
import util.truncateTwoDecimals

// Only one tile may open its popup at a time.
var isDialogShown: Boolean = false

/**
 * Renders one stat tile and its popup inside a Box aligned TopCenter, holding the popup (when
 * open), the card Column and the 36 dp icon. A dialogBtnText that is null or blank gives a
 * text-only popup. Otherwise a pill button is added and the popup is taller.
 */
@Composable
fun ImpactStatDialog(
    title: AnnotatedString,
    value: AnnotatedString,
    iconRes: Int,
    onDialogButtonClick: (String) -> Unit,
    dialogTitle: String,
    dialogBtnText: String?,
    scrollAndShowDialog:() -> Unit,
    iconHeight: Int
) {
    // Per-tile open state that survives recomposition; only the shared isDialogShown flag keeps a
    // second tile from opening.
    var showDialog = remember { mutableStateOf(false) }

    // Tile width is a third of the screen after 23 dp margins on each side, e.g. a 392 dp screen
    // gives (392 - 46) / 3 ≈ 115.3 dp. The 10 dp gaps that ImpactSection's Row adds between tiles
    // are not subtracted here.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp.value
    val sideMargins = 23 * 2   // 46
    val availableWidth = screenWidthDp - sideMargins
    val widthPerItem = availableWidth / 3f


    val light = Color.White
    val iconTint = light
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable with indication = null, so a tap shows no ripple on the tile.
    Box(

        modifier = Modifier
            .background(Color.Transparent, RectangleShape)
            .clickable(interactionSource = interactionSource, indication = null) {

                // isDialogShown is shared by every tile, so a tap opens this popup only when no
                // other tile's popup is open. The flag is cleared on dismiss, on the popup button,
                // or when the open popup leaves composition.
                if (!isDialogShown) {
                    showDialog.value = !showDialog.value
                    isDialogShown = true
                }



            },
        contentAlignment = Alignment.TopCenter
    ) {

        if (showDialog.value) {
            // Keyed on Unit, so it is registered once each time the popup branch enters
            // composition. Its onDispose runs when showDialog turns false or when the tile leaves
            // composition, so the shared flag is cleared in both cases.
            DisposableEffect(Unit) {
                onDispose { isDialogShown = false }
            }
            // Upward shift for the popup, negated in IntOffset below. With iconHeight 140, the CO2
            // popup moves 40 (140 / 3.5), other popups with a button move 46 (integer division),
            // and button-less popups move 28.
            val offSet: Int
            if (dialogBtnText != null && dialogBtnText.isNotBlank()) {
                // The CO2 tile is recognised only by comparing its dialog title with this same
                // string resource. This branch and the 110 dp height therefore depend on
                // ImpactSection passing exactly that text.
                if (dialogTitle == getString2(R.string.co2_dialog_txt)) {
                    offSet = ( iconHeight / 3.5).toInt()
                } else {
                    offSet = iconHeight / 3
                }
            } else {
                offSet = iconHeight / 5
            }

            // Runs whenever this branch composes while the popup is open, not only on the tap that
            // opened it.
            scrollAndShowDialog()

            // With focusable = true, back presses and outside taps reach onDismissRequest, which
            // closes this popup and frees the shared flag for other tiles.
            Popup(
                offset = IntOffset(0,-offSet),
                onDismissRequest = {

                    showDialog.value = false
                    isDialogShown = false
                },
                properties = PopupProperties(focusable = true)
            ) {


                // Fixed at 223 dp wide. Height is 110 dp for the CO2 popup, 125 dp for other
                // popups with a button, and 75 dp when there is no button.
                Box(
                    modifier = Modifier
                        .height(if(dialogBtnText != null && dialogBtnText.isNotBlank()) { if (dialogTitle == getString2(R.string.co2_dialog_txt)) { 110.dp } else { 125.dp } } else { 75.dp })
                        .width(223.dp),
                )
                {
                    // Bubble background behind the popup content
                    Canvas(modifier = Modifier.fillMaxSize().popupStyle()) {
                        // Fills the whole Box in the same colour as the tile card, so the bubble
                        // matches its tile.
                        drawRoundRect(
                            color = Color(0xFF729EAB),
                            cornerRadius = CornerRadius(16.dp.toPx())
                        )
                    }

                    // fillMaxSize gives the weighted title below a known height to share with the
                    // button.
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The title is the only weighted child, so it takes whatever height the
                        // button leaves. Its bottom padding is 5 dp only when a button follows.
                        Text(
                            dialogTitle,
                            modifier = Modifier
                                .padding(
                                    start = 12.dp,
                                    top = 17.dp,
                                    end = 12.dp,
                                    bottom = if (dialogBtnText != null && dialogBtnText.isNotBlank()) 5.dp else 0.dp
                                )
                                .weight(if (dialogBtnText != null && dialogBtnText.isNotBlank()) 0.5f else 1f)
                                .fillMaxWidth(),
                            color = light,
                            fontSize = toDpPacked(12f),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamilies.main,
                            textAlign = TextAlign.Start,
                            lineHeight = toDpPacked(14f),
                        )


                        // Uses the same non-blank test as the height and offset, so the button
                        // appears exactly when the popup was sized for one.
                        if (dialogBtnText != null && dialogBtnText.isNotBlank()) {
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(bottom = 10.dp)
                                    .background(Color(0xFF3B5675), RoundedCornerShape(60))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Closes the popup and clears the flag before calling
                                        // back. The callback gets the dialog title string, which
                                        // is how the caller tells which tile's button was pressed.
                                        showDialog.value = false
                                        isDialogShown = false
                                        onDialogButtonClick(dialogTitle)
                                    }
                            ) {
                                val style = TextStyle(
                                    color = light,

                                )
                                Text(
                                    modifier = Modifier.padding(
                                        horizontal = 15.dp,
                                        vertical = 5.dp
                                    ),
                                    text = dialogBtnText,
                                    color = light,
                                    fontSize = toDpPacked(12f),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamilies.main,
                                    style = style,
                                )
                            }
                        }
                    }
                }
            }
        }

        // fillMaxHeight works with the Row's IntrinsicSize.Max, so every tile matches the tallest
        // one. The 18 dp top padding comes before clip and background and leaves a transparent
        // strip. The 36 dp icon drawn at TopCenter therefore has its centre on the card's top
        // edge, and the inner 26 dp top padding puts the title at 44 dp, below the icon's bottom
        // at 36 dp.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(widthPerItem.dp)
                .padding(top = 18.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(Color(0xFF729EAB), RectangleShape)
                .padding(horizontal = 10.dp)
                .padding(top = 26.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Kept to one line; a long title ends in an ellipsis instead of wrapping and pushing
            // the value down.
            Text(
                text = title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = light.copy(alpha = 0.85f),
                    fontSize = toDpPacked(14f),
                    fontFamily = FontFamilies.main,
                )
            )

            val style = TextStyle(
                color = light,
                fontSize = toDpPacked(22f),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.main,


                )
            Text(
                modifier = Modifier.padding(top = 10.dp),

                text = value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = style,

                )


        }

        // Drawn last, so it lies above the card. The SrcIn tint turns every opaque pixel of the
        // drawable white and keeps its alpha, and the 8 dp padding leaves a 20 dp glyph inside the
        // 36 dp circle.
        Image(
            painter = painterResource(iconRes), contentDescription = "", modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color(0xFF2E435B), RectangleShape)
                .padding(8.dp), colorFilter = ColorFilter.tint(iconTint, BlendMode.SrcIn)
        )
    }

}

/**
 * Lays out up to three tiles. A null count shows an empty value but keeps its tile, while a null
 * co2Kg drops the CO2 tile entirely.
 */
@Composable
fun ImpactSection(
    bottlesSaved: Int?,
    activities: Int?,
    co2Kg: Double?,
    showBottlesSaved: Boolean,
    modifier: Modifier = Modifier,
    onDialogButtonClick: (String) -> Unit,
    scrollAndShowDialog:() -> Unit,
    iconHeight: Int

) {

    val co2ValueColor = Color.White.copy(alpha = 0.75f)
    val co2ValueFontSize = 0.6.em

    // Ranges are closed and tested in order. Values from 0 to 1000 show unscaled with R.string.g,
    // values above 1000 up to 1,000,000 are divided by 1000 with R.string.kg, and everything else,
    // including negatives and NaN, is divided by 1,000,000 with R.string.t. For example, 2,500,000
    // becomes 2.5 with the tonnes label, 1000.0 stays in the first branch, and 1,000,000 shows as
    // 1000 with R.string.kg.
    val co2ValueUnit =
        if (co2Kg != null) {
            // with() makes the chosen pattern the receiver, passed as this to formatDecimal. The
            // first pattern has no decimal places and the other two allow up to two. The range
            // tests repeat those below so pattern and unit always agree.
            with(
                if (co2Kg in 0.0..1000.0) "#,###,###,###"
                else if (co2Kg in 1000.0..1000000.0) "#,###,###,###.##"
                else "#,###,###,###.##"
            )
            {
                if (co2Kg in 0.0..1000.0) {

                    val text = stringResource(R.string.g)
                    val valueStr = formatDecimal(co2Kg.truncateTwoDecimals(), this)
                    // Appends the number and a space, then the unit in a 0.6 em, 75% white,
                    // normal-weight span, so the unit reads lighter than the bold value text.
                    buildAnnotatedString {
                        append(valueStr + " ")

                        withStyle(
                            SpanStyle(
                                color = co2ValueColor,
                                fontSize = co2ValueFontSize,
                                fontWeight = FontWeight.Normal
                            )
                        ) {

                            append(text)

                        }
                    }

                } else if (co2Kg in 1000.0..1000000.0) {
                    val text = stringResource(R.string.kg)
                    val valueStr = formatDecimal((co2Kg / 1000.0).truncateTwoDecimals(), this)

                    buildAnnotatedString {
                        append(valueStr + " ")
                        withStyle(
                            SpanStyle(
                                color = co2ValueColor,
                                fontSize = co2ValueFontSize,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(text)
                        }
                    }
                }  else {
                    val text = stringResource(R.string.t)
                    val valueStr =  formatDecimal ((co2Kg / 1000000.0).truncateTwoDecimals(), this)

                    buildAnnotatedString {
                        append(valueStr + " ")

                        withStyle(
                            SpanStyle(
                                color = co2ValueColor,
                                fontSize = co2ValueFontSize,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(text)
                        }
                    }
                }

            }
        }
        else null

    // The resource text must contain a "2". If it has none, split returns one part and
    // co2OffsetParts[1] throws IndexOutOfBoundsException.
    val co2OffsetFull = stringResource(R.string.co2_offset)
    // Only the first two parts are used, so any text after a second "2" is dropped from the title.
    val co2OffsetParts = co2OffsetFull.split("2")

    val co2OffsetAnnotated = buildAnnotatedString {
        append(co2OffsetParts[0])
        // Re-inserts the split-out "2" with defaultStyle applied, so only that digit is styled
        // differently.
        withStyle(defaultStyle()) { append("2")
}
        append(co2OffsetParts[1])
    }



        // IntrinsicSize.Max gives the Row the tallest tile's height, which each tile's
        // fillMaxHeight then fills. spacedBy puts 10 dp between tiles.
        Row(
        modifier = modifier
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Optional tile whose popup has no button, so it gets the 75 dp popup and the iconHeight /
        // 5 offset.
        if(showBottlesSaved) {
            ImpactStatDialog(
                        title = AnnotatedString(stringResource(R.string.eco_bottles_saved_tile)),
                        value = AnnotatedString(bottlesSaved?.let { formatGrouped(it) } ?: ""),
                        iconRes = R.drawable.ic_bottles_saved,
                        onDialogButtonClick = onDialogButtonClick,
                        dialogTitle = getString2(R.string.save_bottle_txt),
                        dialogBtnText = null,
                        scrollAndShowDialog =  scrollAndShowDialog,
                        iconHeight = iconHeight
                )
            }


        // Always shown. Its button sends the activities_dialog_txt text to onDialogButtonClick.
        ImpactStatDialog(
                title = AnnotatedString(stringResource(R.string.activities)), value = AnnotatedString(
            activities?.let { formatGrouped(it) } ?: ""),
        iconRes = R.drawable.ic_activities,
        onDialogButtonClick = onDialogButtonClick,
        dialogTitle = getString2(R.string.activities_dialog_txt),
        dialogBtnText = getString2(R.string.see_all_activities),
        scrollAndShowDialog =  scrollAndShowDialog,
        iconHeight = iconHeight
        )
        // co2ValueUnit is null only when co2Kg was null, so this is the only case that hides the
        // CO2 tile.
        co2ValueUnit?.let {
                ImpactStatDialog(
                        title =  co2OffsetAnnotated, value = it,
                        iconRes = R.drawable.ic_co2_reduction,
                        onDialogButtonClick =  onDialogButtonClick,
                        dialogTitle = getString2(R.string.co2_dialog_txt),
                        dialogBtnText = getString2(R.string.co2_dialog_btn),
                        scrollAndShowDialog =  scrollAndShowDialog,
                        iconHeight = iconHeight,
                )
        }



    }
}
