/*
 * Applies a coordinate change to a Canvas, which affects everything drawn afterwards.
 */
package app.canvas

import android.graphics.Canvas

interface CanvasTransform {
    fun apply(canvas: Canvas)
}
