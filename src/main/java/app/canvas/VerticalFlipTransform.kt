/*
 * The x mirror plus the 180° turn flip drawing vertically, so (x, y) becomes (x, offsetY − y).
 */
package app.canvas

import android.graphics.Canvas

class VerticalFlipTransform(private val offsetY: Float) : CanvasTransform {
    override fun apply(canvas: Canvas) {
        canvas.translate(0f, offsetY)
        canvas.scale(-1f, 1f)
        canvas.rotate(180f)
    }
}
