package app.theme

import androidx.compose.ui.text.SpanStyle as y_2
import androidx.compose.ui.text.style.BaselineShift as a_2
import androidx.compose.ui.unit.em

object TextStyleDefaults {
    fun defaultStyle(): y_2 = y_2(
        fontSize = 0.8f.em,
        baselineShift = a_2(-.2f)
    )


}
