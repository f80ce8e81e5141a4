/*
 * Traces the same inset rounded rectangle from the top of the left edge, going right, down, left
 * and up. The path is reset first, and the outline ends on its start point without close().
 */
package ui.pathshape

import android.graphics.Path

class LeftTabShape : PathShape {

    override fun drawShape(
        path: Path,
        dim: Float,
        margin: Float,
        width: Float,
        height: Float
    ) {
        path.reset()
        path.moveTo(margin, dim)
        path.quadTo(margin, margin, dim, margin)
        path.lineTo(width - dim, margin)
        path.quadTo(width - margin, margin, width - margin, dim)
        path.lineTo(width - margin, height - dim)
        path.quadTo(width - margin, height - margin, width - dim, height - margin)
        path.lineTo(dim, height - margin)
        path.quadTo(margin, height - margin, margin, height - dim)
        path.lineTo(margin, dim)
    }
}
