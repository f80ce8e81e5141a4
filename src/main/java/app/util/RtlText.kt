package app.util

import androidx.core.text.BidiFormatter

/**
 * Wraps [text] for display in a right-to-left context, so its direction marks keep mixed
 * Arabic/Latin text and digits in order (e.g. text injected into an animation's text layers).
 */
fun wrapForRtl(text: String): String = BidiFormatter.getInstance(true).unicodeWrap(text)
