/*
 * Traces the inset rounded rectangle from the midpoint of the top edge, rightward and clockwise
 * back to it. For example, width 100 starts and ends at x 50, so the start and end point of the
 * outline sits at the top centre.
 */
package ui.pathshape

import android.graphics.Path

class TopTabShape : PathShape {

    override fun drawShape(
        path: Path,
        dim: Float,
        margin: Float,
        width: Float,
        height: Float
    ) {
        path.reset()
        val middle = width / 2
        path.moveTo(middle, margin)
        path.lineTo(width - dim, margin)
        path.quadTo(width - margin, margin, width - margin, dim)
        path.lineTo(width - margin, height - dim)
        path.quadTo(width - margin, height - margin, width - dim, height - margin)
        path.lineTo(dim, height - margin)
        path.quadTo(margin, height - margin, margin, height - dim)
        path.lineTo(margin, dim)
        path.quadTo(margin, margin, dim, margin)
        path.lineTo(middle, margin)
    }
}
