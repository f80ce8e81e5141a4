/*
 * Traces the inset rounded rectangle from the left end of the top edge: down the left side, along
 * the bottom, up the right and back. Each corner curve ends dim from the edge.
 */
package ui.pathshape

import android.graphics.Path

class RightTabShape : PathShape {

    override fun drawShape(
        path: Path,
        dim: Float,
        margin: Float,
        width: Float,
        height: Float
    ) {
        path.reset()
        path.moveTo(dim, margin)
        path.quadTo(margin, margin, margin, dim)
        path.lineTo(margin, height - dim)
        path.quadTo(margin, height - margin, dim, height - margin)
        path.lineTo(width - dim, height - margin)
        path.quadTo(width - margin, height - margin, width - margin, height - dim)
        path.lineTo(width - margin, dim)
        path.quadTo(width - margin, margin, width - dim, margin)
        path.lineTo(dim, margin)
    }
}
