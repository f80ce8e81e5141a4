/*
 * On a click event, navigates to VoteConfirmAction with the fragment's round duration,
 * compensation points, leaderboard description and prize name, plus a fixed true flag.
 */
package app.leaderboard.nav

import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment
import io.reactivex.rxjava3.functions.Consumer

class VoteConsumer(private val fragment: LeaderboardVotingFragment) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.navigationManager.navigate(
            VoteConfirmAction(
                fragment.roundDuration,
                fragment.compensationPoints,
                fragment.leaderboardDescription,
                fragment.prizeName,
                true
            ),
            null,
            false,
            false
        )
    }
}
