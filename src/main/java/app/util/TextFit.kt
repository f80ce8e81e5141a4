package app.util

import android.util.TypedValue
import android.widget.TextView

/**
 * Shrinks the text size so [text] fits the view's current width on one line; it never grows the
 * text, and does nothing before the view has been laid out.
 */
fun TextView.fitText(text: CharSequence) {
    val available = width - paddingLeft - paddingRight
    if (available <= 0 || text.isEmpty()) return
    val needed = paint.measureText(text, 0, text.length)
    if (needed > available) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * available / needed)
}
