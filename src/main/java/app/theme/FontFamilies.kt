package app.theme

import com.quavelio.R
import androidx.compose.ui.text.font.FontWeight as a0_2
import androidx.compose.ui.text.font.FontFamily as r_2
import androidx.compose.ui.text.font.Font as b

object FontFamilies {
    @JvmField
    val fontFamily = r_2(
        listOf(
            b(R.font.font_medium),
            b(
                R.font.font_bold,
                a0_2.Bold
            ),
            b(
                R.font.font_extra_bold,
                a0_2.ExtraBold
            ),
        )
    )

    @JvmField
    val numbersFontFamily = r_2(
        listOf(
            b(R.font.font_numbers_medium),
            b(
                R.font.font_numbers_bold,
                a0_2.Bold
            ),
        )
    )

    /** The main text family, same as [fontFamily]. */
    val main get() = fontFamily

}
