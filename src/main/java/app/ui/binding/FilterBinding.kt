package app.ui.binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of R.layout.entertainer_filter_bottom_sheet (close button, title, list of filters). Written
 * in Kotlin because EntertainerFilterBottomSheet builds it with named arguments.
 */
class FilterBinding(
    private val root: ConstraintLayout,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val filters: RecyclerView,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
