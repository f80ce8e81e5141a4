/*
 * Traces a rounded rectangle inset by margin, starting mid-left and running down, right, up and
 * back, after resetting the path. Each corner curves around the margin corner, ending dim from the
 * edge: width 100, margin 2, dim 10 gives a bottom edge from x 10 to 90.
 */
package ui.pathshape

import android.graphics.Path

class BottomTabShape : PathShape {

    override fun drawShape(
        path: Path,
        dim: Float,
        margin: Float,
        width: Float,
        height: Float
    ) {
        path.reset()
        path.moveTo(margin, height / 2)
        path.lineTo(margin, height - dim)
        path.quadTo(margin, height - margin, dim, height - margin)
        path.lineTo(width - dim, height - margin)
        path.quadTo(width - margin, height - margin, width - margin, height - dim)
        path.lineTo(width - margin, dim)
        path.quadTo(width - margin, margin, width - dim, margin)
        path.lineTo(dim, margin)
        path.quadTo(margin, margin, margin, dim)
        path.lineTo(margin, height / 2)
    }
}
