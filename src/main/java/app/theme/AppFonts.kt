package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.quavelio.R

/** The app's text font: medium for normal text, bold and extra bold for the heavier weights. */
val Manrope: FontFamily = FontFamily(
    Font(R.font.font_medium, FontWeight.Normal),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_bold, FontWeight.Bold),
    Font(R.font.font_extra_bold, FontWeight.ExtraBold)
)

/** Same family, under the name the Compose screens use. */
val appFontFamily: FontFamily get() = Manrope
