package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/**
 * Directions that first pop the back stack up to a given destination; set that destination with
 * [setPopUpTo] before navigating.
 */
interface ClearStackDirections : NavDirections {
    fun setPopUpTo(@IdRes destinationId: Int)
}
