package extensions

import android.widget.TextView
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Keeps a text's shadow (set in the layout with shadowRadius/shadowDx/shadowDy) fully drawn: the
 * shadow spreads past the glyphs, so the view gets enough extra padding on each side for it. With
 * no text, or no shadow, the padding is left as it is.
 */
fun TextView.ensureTextShadowLayer(text: CharSequence?) {
    if (text.isNullOrEmpty() || shadowRadius <= 0f) return
    val spreadX = ceil(shadowRadius + abs(shadowDx)).toInt()
    val spreadY = ceil(shadowRadius + abs(shadowDy)).toInt()
    setPadding(
        maxOf(paddingLeft, spreadX),
        maxOf(paddingTop, spreadY),
        maxOf(paddingRight, spreadX),
        maxOf(paddingBottom, spreadY)
    )
}
