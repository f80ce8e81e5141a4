/*
 * Gives a span style that sets text at 80 percent size and lowers its baseline.
 */
package app.theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.em

object TextStyleDefaults {
    fun defaultStyle(): SpanStyle = SpanStyle(
        fontSize = 0.8f.em,
        baselineShift = BaselineShift(-.2f)
    )


}
