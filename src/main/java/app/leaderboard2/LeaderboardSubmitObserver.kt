/*
 * Rx consumer that sets the submit flag to true for every emitted value, which
 * LeaderboardChangeObserver then turns into navigation.
 */
package app.leaderboard2

import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboard.CreateLeaderBoardFragment
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class LeaderboardSubmitObserver<T : Any>(val fragment: CreateLeaderBoardFragment) : ValueConsumer<T>
{
    override fun accept(t: T)
    {
        fragment.viewModel.submitState.value = true
    }

}
