/*
 * Contract for tab outlines drawn into a caller-supplied Path from these dimensions.
 */
package ui.pathshape

import android.graphics.Path

interface PathShape {

    fun drawShape(
        path: Path,
        dim: Float,
        margin: Float,
        width: Float,
        height: Float,
    )
}
