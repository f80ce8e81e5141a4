/*
 * Mirrors later drawing left to right, so each point (x, y) maps to (offsetX − x, y).
 */
package app.canvas

import android.graphics.Canvas

class HorizontalFlipTransform(private val offsetX: Float) : CanvasTransform {
    override fun apply(canvas: Canvas) {
        canvas.translate(offsetX, 0f)
        canvas.scale(-1f, 1f)
        canvas.rotate(0f)
    }
}
