package app.util

import android.icu.text.ArabicShaping
import android.icu.text.ArabicShapingException

/**
 * Shapes the Arabic letters of [text] into their joined presentation forms, for renderers that
 * draw characters one by one (Lottie text layers). Text that cannot be shaped is returned as is.
 */
fun localizeForArabic(text: String): String = try {
    ArabicShaping(ArabicShaping.LETTERS_SHAPE or ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(text)
} catch (e: ArabicShapingException) {
    text
}

/** Groups thousands in the default locale, e.g. 10000 gives "10,000". */
fun formatNumber(value: Number): String = value.formatGrouped()
