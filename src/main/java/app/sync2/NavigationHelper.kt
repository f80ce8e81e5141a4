package app.sync2

import androidx.annotation.IdRes
import com.quavelio.R
import app.logging.Logger
import androidx.navigation.NavOptions
import navigation.ClearStackDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hierarchy

class NavigationHelper(val navController: NavController) {

    /** The wrapped controller, under the name some callers use. */
    val navigator: NavController get() = navController

    /**
     * Replaces the navigation graph, starting it at [startDestinationId]. A graph equal to the one the controller
     * holds is only updated in place, so it is then navigated to afresh, clearing the back stack.
     */
    fun setGraph(graph: NavGraph, @IdRes startDestinationId: Int) {
        graph.setStartDestination(startDestinationId)
        val current = navController.currentDestination
        val updatedInPlace = current != null && navController.graph == graph
        navController.setGraph(graph, null)
        if (updatedInPlace && current!!.hierarchy.none { it.id == startDestinationId })
            navController.navigate(graph.id, null, NavOptions.Builder().setPopUpTo(graph.id, true).build())
    }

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
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(singleTop)
                .setPopUpTo(popUpDestId ?: -1, hasPopUpDest && isPopUpDestInclusive)
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .build()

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
        navController.clearBackStack(currentDestinationId)
        navController.navigate(destination, null)
    }
}
