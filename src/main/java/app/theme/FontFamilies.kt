/*
 * Holds two Compose font families built from bundled fonts, one for text and one for numbers, plus
 * an alias for the first.
 */
package app.theme

import com.quavelio.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font as b

object FontFamilies {
    @JvmField
    val fontFamily = FontFamily(
        listOf(
            b(R.font.font_medium),
            b(
                R.font.font_bold,
                FontWeight.Bold
            ),
            b(
                R.font.font_extra_bold,
                FontWeight.ExtraBold
            ),
        )
    )

    @JvmField
    val numbersFontFamily = FontFamily(
        listOf(
            b(R.font.font_numbers_medium),
            b(
                R.font.font_numbers_bold,
                FontWeight.Bold
            ),
        )
    )

    /** The main text family, same as [fontFamily]. */
    val main get() = fontFamily

}
