package app.leaderboard3

import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment
import io.reactivex.rxjava3.functions.Consumer as b_2

internal class NavigateBackConsumer<T : Any>(private val fragment: CreateLeaderBoardNameFragment) :
    b_2<T> {
    override fun accept(it: T) {
        // The emitted value is ignored; every emission makes the same navigation call.
        fragment.navigationManager.navController.popBackStack()
    }
}
