package app.leaderboard4

import com.quavelio.R
import com.quavelio.ui.leaderboard.createLeaderboardFlow.getStarted.GetStartedLeaderBoardFragment
import androidx.navigation.ActionOnlyNavDirections

/**
 * Observer for the leaderboard navigation flag (nullable Boolean). On a non-null value,
 * navigates to the main leaderboard screen, passing [R.id.leaderBoardFragment] as the
 * target when [toLeaderboard] is true, then resets the flag to null.
 */
class NavigateToLeaderboardObserver(
    private val toLeaderboard: Boolean,
    private val fragment: GetStartedLeaderBoardFragment
) : (Boolean?) -> Unit {
    /**
     * Only whether the value is null matters. True and false both navigate, and the target depends
     * solely on toLeaderboard.
     */
    override fun invoke(value: Boolean?) {
        value?.let {
            val action = ActionOnlyNavDirections(R.id.action_GetStartedLeaderBoardFragment_to_leaderBoardFragmentMain)
            if (toLeaderboard) {
                fragment.navigationManager.navigate(action, R.id.leaderBoardFragment, false, false)
            } else {
                fragment.navigationManager.navigate(action, null ,false, false)
            }
            // Clearing to null keeps LiveData from replaying the last value and navigating again
            // when an observer re-attaches. This uses setValue, so it must run on the main thread.
            fragment.viewModel.joinEnabled.value=null
        }
    }
}
