/*
 * Applies a given Typeface to spanned text for both drawing and measuring. Any bold or italic
 * style the paint had that the new typeface lacks is faked, with fake bold and a horizontal skew.
 */
package com.quavelio.internal

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

class CustomTypefaceSpan(private val newType: Typeface, family: String?) :
    android.text.style.TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) = applyCustomTypeFace(ds, newType)

    override fun updateMeasureState(paint: TextPaint) = applyCustomTypeFace(paint, newType)

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Keeps the old style bits the new face lacks, e.g. old BOLD_ITALIC (3) with new BOLD
            // (1) gives 3 and not 1 = 2, so only italic is faked.
            val fake = oldStyle and tf.style.inv()

            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}
