package app.theme

import com.quavelio.R
import m2.a0_2
import m2.r_2
import uh.b

object FontFamilies {
    @JvmField
    val fontFamily = r_2(
        listOf(
            b(R.font.font_medium),
            b(
                R.font.font_bold,
                a0_2.H
            ),
            b(
                R.font.font_extra_bold,
                a0_2.I
            ),
        )
    )

    @JvmField
    val numbersFontFamily = r_2(
        listOf(
            b(R.font.font_numbers_medium),
            b(
                R.font.font_numbers_bold,
                a0_2.H
            ),
        )
    )


}
