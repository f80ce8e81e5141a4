/*
 * Polls a view's size on every pre-draw pass and resumes the waiting coroutine with the first Size
 * that SizeUtils.getViewSize resolves, unregistering itself at that point.
 */
package sizing

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        SizeUtils.getViewSize(resolver)?.let { size ->
            // Remove the listener.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            } else {
                // The captured observer is no longer alive, so removal goes through the view's
                // current observer.
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            // Resume the continuation.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        return true
    }
}
