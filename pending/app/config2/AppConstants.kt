/*
 * Holds two shared values, created once when the object is first accessed.
 */
package app.config2

import sizing.ConstantSizeResolver
import sizing.Size
import time.TimeUtils

internal object AppConstants {
    val defaultKey = TimeUtils.toMillis(0, 0)
    val defaultDispatcher = ConstantSizeResolver(Size.ORIGINAL)
}
