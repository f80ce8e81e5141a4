package theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.em

/** The app's text font. */
val appFontFamily: FontFamily get() = app.theme.Manrope

/** Style of the lowered "2" in "CO2": subscript at a smaller size. */
fun defaultStyle(): SpanStyle = SpanStyle(baselineShift = BaselineShift.Subscript, fontSize = 0.75.em)
