package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Mirrors a direction arrow in right-to-left layouts, so it keeps pointing towards the end. */
@Composable
fun Modifier.styledImage(): Modifier =
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) this.scale(scaleX = -1f, scaleY = 1f) else this

/** A trailing arrow icon: mirrored like [styledImage]. */
@Composable
fun Modifier.trailingIcon(): Modifier = styledImage()

/** [value] scaled pixels, as a Compose font size. */
fun textSize(value: Int): TextUnit = value.sp
