package app.kpi

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quavelio.R

/**
 * Decoration that sets the elevation of staggered grid items by their position
 */
class StaggeredElevationDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position is -1 when the lookup returns null.
        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
        val param = view.layoutParams
        var column = -1

        // Cast the layout parameters to StaggeredGridLayoutManager.LayoutParams
        val staggeredLayoutParams = param as StaggeredGridLayoutManager.LayoutParams
        // The cast throws unless the layout manager is staggered; a missing span leaves column at
        // -1.
        val span: Int? = staggeredLayoutParams.spanIndex
        if (span != null) {
            // Get the column number
            column = span
        }

        // Shift to one-based: column 0 becomes 1 (odd, raised), 1 becomes 2 (even, not raised),
        // and no span gives 0.
        column += 1

        // Debug
        app.logging.Logger.log("Position $position; Column $column")

        // Check if the column is odd
        if (column % 2 != 0) {
            // Set an elevation value (adjust the factor as needed)
            val elevationFactor = position + 1
            app.logging.Logger.log("Setting elevation to $elevationFactor")
            // Grows with position: position 3 gets four times the default card elevation.
            view.elevation = elevationFactor *
                    view.context.resources.getDimension(R.dimen.cardview_default_elevation)
        } else {
            view.elevation = 0f
        }
    }
}
