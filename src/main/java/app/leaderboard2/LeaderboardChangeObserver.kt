/*
 * Reacts to the view model's submit flag: any non-null value navigates with the fragment's round
 * duration and minimum users needed.
 */
package app.leaderboard2

import androidx.lifecycle.Observer
import app.leaderboard2.ActionCreateLeaderBoardFragmentToCreateLeaderBoardNameFragment as ActionCreateLeaderBoardFragmentToLeaderboardFragment
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboard.CreateLeaderBoardFragment

class LeaderboardChangeObserver(val fragment: CreateLeaderBoardFragment) : Observer<Boolean?>
{
    override fun onChanged(t: Boolean?)
    {
        if (t != null)
        {
            fragment.navigationManager.navigate(
                ActionCreateLeaderBoardFragmentToLeaderboardFragment(
                    fragment.roundDuration,
                    fragment.minimumUsersNeeded
                ),
                null, false, false
            )
            // Resetting to null stops a re-attached observer from navigating again on the stored
            // value; the null it receives is ignored by the check above.
            fragment.viewModel.submitState.value = null
        }
    }
}
