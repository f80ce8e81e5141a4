/*
 * Lets a ViewModelProvider build the leaderboard view model by asking Kodein for it, using the
 * given tag.
 */
package leaderboard.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.direct
import org.kodein.di.DIAware
import app.leaderboard.LeaderBoardViewModel
import org.kodein.type.generic

// Resolves the view model from the fragment's DI container.
class LeaderboardViewModelFactory(private val fragment: Fragment, private val tag: Any?): ViewModelProvider.Factory {
    /**
     * The fragment must implement DIAware, or the cast throws. The unchecked cast to T fits only
     * requests for LeaderBoardViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (fragment as DIAware).direct.Instance(
            generic<LeaderBoardViewModel>(), tag)
                as T
    }

}
