package util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.truncateTwoDecimals as truncateTowardZero

/** [value] scaled pixels, as a Compose font size or line height. */
fun toDpPacked(value: Float): TextUnit = value.sp

/** Drops everything past the second decimal (1.239 gives 1.23), so shown values never round up. */
fun Double.truncateTwoDecimals(): Double = truncateTowardZero()

/** A popup bubble: a soft shadow around rounded corners. */
fun Modifier.popupStyle(): Modifier = this.shadow(4.dp, RoundedCornerShape(8.dp), clip = false)
