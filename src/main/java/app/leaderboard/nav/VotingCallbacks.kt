/*
 * Answers animation callbacks for the voting screen. One navigates to the main leaderboard, and
 * the other refreshes the action row's spoken description with the timer's remaining time from
 * TimerCustomView.formatRemaining.
 */
package app.leaderboard.nav

import app.animation.AnimationCallback
import com.quavelio.R
import com.quavelio.ui.components.TimerCustomView
import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment

class VotingCallbacks(private val fragment: LeaderboardVotingFragment) : AnimationCallback {
    override fun navigateToMain() {
        fragment.navigationManager.navigate(R.id.action_leaderboardVotingFragment_to_leaderBoardFragmentMain)
    }

    override fun updateTimerDescription() {
        // The description is a fixed string built at call time, so it only stays current if this
        // is called again as the timer runs.
        fragment.binding.actionRow.contentDescription = fragment.getString(
            R.string.leaderboard_remaining_time_description,
            TimerCustomView.formatRemaining(fragment.binding.timer)
        )
    }
}
