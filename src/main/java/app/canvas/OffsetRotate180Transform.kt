/*
 * Turns later drawing half a turn and then shifts it, so (x, y) maps to (offsetX − x, offsetY −
 * y).
 */
package app.canvas

import android.graphics.Canvas

class OffsetRotate180Transform(private val offsetX: Float, private val offsetY: Float) :
    CanvasTransform {
    override fun apply(canvas: Canvas) {
        canvas.translate(offsetX, offsetY)
        canvas.scale(1f, 1f)
        canvas.rotate(180f)
    }
}
