package sizing

import android.view.View

/**
 * A [SizeResolver] that computes the size of a [view].
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    /** The view to measure. */
    val view: T

    /** If true, subtract the view's padding from its measured size. */
    val subtractPadding: Boolean
}
