/*
 * Ignores the emitted item, whatever its type, and pops the fragment's navigation back stack once
 * for each emission.
 */
package app.leaderboard3

import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment
import io.reactivex.rxjava3.functions.Consumer

internal class NavigateBackConsumer<T : Any>(private val fragment: CreateLeaderBoardNameFragment) :
    Consumer<T> {
    override fun accept(it: T) {
        fragment.navigationManager.navController.popBackStack()
    }
}
