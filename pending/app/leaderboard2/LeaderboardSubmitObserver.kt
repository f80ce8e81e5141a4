package app.leaderboard2

import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboard.CreateLeaderBoardFragment
import reactive.ValueConsumer

class LeaderboardSubmitObserver<T>(val fragment: CreateLeaderBoardFragment) : ValueConsumer<T>
{
    /**
     * The emitted value is ignored; every emission sets the submit state to true.
     */
    override fun onValue(t: T)
    {
        fragment.viewModel.submitState.value = true
    }

}
