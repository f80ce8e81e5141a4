package app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.util.Locale

/** Applies [block] to this modifier only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.block()) else this

/** Applies [ifTrue] to this modifier when [condition] holds, otherwise [ifFalse] (null: unchanged). */
fun Modifier.conditional(condition: Boolean, ifTrue: Modifier.() -> Modifier, ifFalse: (Modifier.() -> Modifier)?): Modifier =
    if (condition) ifTrue() else ifFalse?.invoke(this) ?: this

/** A text size of [size] sp, for the fontSize of compose texts. */
fun textSizeSp(size: Int): TextUnit = size.sp

/** A label as shown in the date filters: the first letter upper-cased, e.g. "today" -> "Today". */
fun String.formatAsHalfAnd(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
