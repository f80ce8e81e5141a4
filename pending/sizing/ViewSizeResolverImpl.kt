package sizing

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun resolveSize(): Size {
        // Try to fetch the size from the view without waiting for a layout pass.
        SizeUtils.getViewSize(this)?.let { return it }

        // Suspend until we successfully fetch the size of the view.
        return suspendCancellableCoroutine { continuation ->
            val tree = view.viewTreeObserver
            // The listener resumes the continuation itself once both dimensions resolve on a later
            // pre-draw pass.
            val preDrawListener = PreDrawListener(this, tree, continuation)
            tree.addOnPreDrawListener(preDrawListener)

            // Remove the listener when the coroutine is cancelled.
            continuation.invokeOnCancellation {
                // A dead observer can no longer be used, so removal goes through the view's
                // current observer instead.
                if (tree.isAlive) {
                    tree.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolverImpl<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Combines the same two fields that equals compares, so equal resolvers hash alike.
     */
    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
