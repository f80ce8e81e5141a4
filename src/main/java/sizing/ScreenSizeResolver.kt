/*
 * Resolves to a square Size set by the longer screen side, read from the context's display metrics
 * on each call; equality depends on the context alone.
 */
package sizing

import android.content.Context
import kotlin.math.max

internal class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // For 1080 by 2400 metrics, both sides become 2400.
        val px = Dimension.Pixels(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(px, px)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
