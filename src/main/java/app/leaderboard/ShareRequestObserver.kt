/*
 * On a true value, navigates to the how-it-works screen with the round duration text, compensation
 * points, whole prize percentage and prize name, then posts null to isFirstLoad.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class ShareRequestObserver(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        if (it as Boolean? != true) return
        val leaderBoard = LeaderBoardToHowItWorksArgs(
            fragment.emptyText,
            fragment.rank?.toString() ?: "",
            ((fragment.score ?: 0.0) * 100).toInt().toString(),
            fragment.userDelegate?.name ?: "",
        )
        fragment.navigationManager.navigate(leaderBoard, null, false, false)
        fragment.leaderboardViewModel.isFirstLoad.postValue(null)
    }
}
