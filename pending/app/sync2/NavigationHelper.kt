package app.sync2

import androidx.annotation.IdRes
import com.quavelio.R
import app.logging.Logger
import navigation.AnimNavOptions
import navigation.ClearStackDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections

class NavigationHelper(private val navController: NavController) {

    /**
     * An IllegalArgumentException from navigate is logged and swallowed, and the caller is not
     * told.
     */
    fun navigateToDestination(@IdRes destinationId: Int) {
        try {
            navController.navigate(destinationId, null, null)
        } catch (exception: IllegalArgumentException) {
            Logger.error(exception)
        }
    }

    /** Same as [navigateToDestination]; callers pass an action or destination id. */
    fun navigate(@IdRes destinationId: Int) = navigateToDestination(destinationId)

    /** Same as [navigateWithAnimations], with every argument given. */
    fun navigate(directions: NavDirections, @IdRes popUpDestId: Int?, singleTop: Boolean, isPopUpDestInclusive: Boolean) =
        navigateWithAnimations(directions, popUpDestId, singleTop, isPopUpDestInclusive)

    fun navigateWithAnimations(
        directions: NavDirections,
        @IdRes popUpDestId: Int? = null,
        singleTop: Boolean = false,
        isPopUpDestInclusive: Boolean = false
    ) {
        try {
            // Inclusive popping only applies when a pop-up destination is given. Without one, -1
            // is passed as the id and shouldPopUpToDest is false.
            val hasPopUpDest = popUpDestId != null
            val navOptions = AnimNavOptions(
                isNewDocument = false,
                isSingleTop = singleTop,
                isPopUpDestInclusive = hasPopUpDest && isPopUpDestInclusive,
                shouldPopUpToDest = hasPopUpDest,
                popUpDestId = popUpDestId ?: -1,
                animEnter = R.anim.fade_in,
                animExit = R.anim.fade_out,
                animPopEnter = R.anim.fade_in,
                animPopExit = R.anim.fade_out
            )

            navController.navigate(directions.actionId, directions.arguments, navOptions)
        } catch (exception: IllegalArgumentException) {
            Logger.error(exception)
        }
    }

    /**
     * Unlike the two methods above, this one lets navigation exceptions propagate. The pop-up
     * target is set before the back stack is cleared and navigation happens.
     */
    fun navigateAfterClearingStack(destination: ClearStackDirections, @IdRes currentDestinationId: Int) {
        destination.setPopUpTo(currentDestinationId)
        navController.clearBackStack()
        navController.navigate(destination, null)
    }
}
