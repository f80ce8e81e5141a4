/*
 * Ripple theme with every alpha at zero, so dragged, focused, hovered and pressed ripples draw
 * invisibly; the default color is left unspecified.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme

class DefaultContentStyle : RippleTheme {
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)

    @Composable
    override fun defaultColor(): Color = Color.Unspecified

}
