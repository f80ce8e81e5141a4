/*
 * Holds a single OverlayRenderer and passes each draw call's canvas, bounds and timestamp straight
 * to it.
 */
package app.ui2

import render.Bounds
import render.Canvas
import render.Frame

class OverlayHost {
    @JvmField
    val renderer = OverlayRenderer()

    fun draw(canvas: Canvas, width: Bounds, timestamp: Frame.Timestamp) {
        renderer.render(canvas, width, timestamp)
    }
}
