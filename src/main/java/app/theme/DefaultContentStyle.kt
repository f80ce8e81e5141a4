@file:Suppress("DEPRECATION_ERROR")
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as u_2
import androidx.compose.material.ripple.RippleAlpha as h_2
import androidx.compose.material.ripple.RippleTheme as r_2

class DefaultContentStyle : r_2 {
    @Composable
    override fun rippleAlpha(): h_2 = h_2(0.0f, 0.0f, 0.0f, 0.0f)

    @Composable
    override fun defaultColor(): u_2 = u_2.Unspecified

}
