package app.theme

import h2.y_2
import s2.a_2
import uh.x

object TextStyleDefaults {
    fun defaultStyle(): y_2 = y_2(
        fontSize = x(0.8f, 8589934592L),
        baselineShift = a_2(-.2f)
    )


}
