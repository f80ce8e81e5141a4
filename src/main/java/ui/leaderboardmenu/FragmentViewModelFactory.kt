/*
 * Builds every requested view model as a LeaderBoardViewModel pulled from the fragment's Kodein
 * container with the stored argument, whatever class is asked for; the fragment must implement
 * DIAware or the cast throws.
 */
package ui.leaderboardmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.leaderboard.LeaderBoardViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class FragmentViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (fragment as DIAware).direct.Instance(generic<LeaderBoardViewModel>(), argument) as T
    }
}
