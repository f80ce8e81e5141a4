/*
 * Renders text without wrapping and keeps it hidden until a font size is settled. Each layout
 * callback either marks the text ready to draw or stores a style 5% smaller, which makes Text lay
 * out again with the new style until the text fits or a bound stops it.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

// Shrinks the font step by step while the text overflows its width; the text is drawn
// once it fits or one of the size bounds is reached.
@Composable
fun StyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    color: Color = style.color,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    // Working style whose font size shrinks. It starts as the passed style and is kept across
    // recompositions.
    val state = remember { mutableStateOf(style) }
    // Stays false until sizing ends, so oversized intermediate layouts are never drawn.
    val readyToDraw = remember { mutableStateOf(false) }
    // Starting size used when the style has no font size set.
    val fontUnit = 14.sp
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (readyToDraw.value) {
                drawContent()
            }
        },
        color = color,
        letterSpacing = letterSpacing,
        style = state.value,
        textAlign = textAlign,
        onTextLayout = remember(
            fontSize,
            state,
            letterSpacing,
            readyToDraw,
            style,
            fontUnit
        ) {
            { textLayoutResult: TextLayoutResult ->
                if (textLayoutResult.size.width < textLayoutResult.multiParagraph.width) {
                    // Here fontSize acts as a lower bound. Once the working size is at or below
                    // it, shrinking stops even if the text still overflows.
                    if (fontSize != TextUnit.Unspecified && state.value.fontSize <= fontSize) {
                        readyToDraw.value = true
                    } else if (letterSpacing != TextUnit.Unspecified && state.value.fontSize <= letterSpacing) {
                        readyToDraw.value = true
                    } else {
                        // An unspecified size can't be scaled, so it is first set to 14.sp.
                        if (state.value.fontSize.isUnspecified) {
                            state.value = state.value.copy(fontSize = fontUnit)
                        }
                        val fontSize = state.value.fontSize
                        // For example, 14.sp becomes 13.3.sp and then about 12.64.sp. Each new
                        // style triggers another layout pass.
                        state.value = state.value.copy(
                            fontSize = fontSize * 0.95
                        )
                    }
                } else {
                    // The text fits within the laid-out width, so the current size is kept and
                    // drawing is enabled.
                    readyToDraw.value = true
                }
            }
        },
        softWrap = false,
        maxLines = maxLines,
    )
}
