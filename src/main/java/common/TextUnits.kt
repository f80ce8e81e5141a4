package common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [value] scaled pixels, as a Compose font size. */
fun textSp(value: Float): TextUnit = value.sp
