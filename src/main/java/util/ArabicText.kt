package util

import app.util.localizeForArabic

/** Shapes Arabic letters of [text] so a renderer without shaping (Lottie text layers) draws them joined. */
fun formatForArabic(text: String): String = localizeForArabic(text)
