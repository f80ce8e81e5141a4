/*
 * Keeps the remaining-time accessibility description of the leaderboard timer current on each
 * animation tick, and when the countdown finishes hides the banner and forces a reload of the
 * groups.
 */
package app.leaderboard

import app.animation.AnimationCallback
import com.quavelio.R
import com.quavelio.ui.components.TimerCustomView
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class LeaderBoardTimerCallback(private val fragment: LeaderBoardFragment) : AnimationCallback {
    override fun onTick() {
        // Any exception thrown while building or setting the description is swallowed, so a tick
        // never passes an error to the animation that calls it.
        try {
            fragment.binding.timerLayout.remainingTimeView.contentDescription =
                fragment.getString(
                    R.string.leaderboard_remaining_time_description,
                    TimerCustomView.formatRemaining(
                        fragment.binding.timerLayout.timer
                    )
                )
        } catch (e: Exception) {
        }
    }

    override fun onFinish() {
        fragment.isBannerVisible = false
        fragment.leaderboardViewModel.loadLeaderboards(true)
    }
}
