package app.util

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Makes a placeholder visible and starts its shimmer; a recycled placeholder may have been hidden
 * and stopped by an earlier bind.
 */
fun ShimmerFrameLayout.showAndStartShimmer() {
    visibility = View.VISIBLE
    startShimmer()
}
