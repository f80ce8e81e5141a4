package app.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A font size given in dp, as a text size of the same number of sp (14.dp -> 14.sp). */
fun Dp.getDimension(): TextUnit = value.sp
