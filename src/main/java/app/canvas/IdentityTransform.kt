/*
 * A zero translate, unit scale and zero rotation, so the canvas matrix stays unchanged.
 */
package app.canvas

import android.graphics.Canvas

class IdentityTransform : CanvasTransform {
    override fun apply(canvas: Canvas) {
        canvas.translate(0f, 0f)
        canvas.scale(1f, 1f)
        canvas.rotate(0f)
    }
}
