package app.leaderboard.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavelio.R

/**
 * Opens the how-it-works screen from the voting screen with the round details it explains.
 * [openedByUser] is true when the user asked for it (help button), false when it opens by itself on
 * the first visit.
 */
data class ActionLeaderboardVotingToHowItWorks(
    val roundDuration: String,
    val compensationPoints: String,
    val compensationPercentage: String,
    val prizeName: String,
    val openedByUser: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.howItWorksFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("roundDuration", roundDuration)
            putString("compensationPoints", compensationPoints)
            putString("compensationPercentage", compensationPercentage)
            putString("prizeName", prizeName)
            putBoolean("isFromSettings", false)
            putBoolean("openedByUser", openedByUser)
        }
}

/** Shown by itself on the first visit of the voting screen. */
typealias VoteInfo = ActionLeaderboardVotingToHowItWorks

/** Shown when the user taps the help button of the voting screen. */
typealias VoteConfirmAction = ActionLeaderboardVotingToHowItWorks
