/*
 * Supplies the fragment's LeaderBoardViewModel from Kodein DI, looked up by tag, and returns it
 * whatever modelClass is requested.
 */
package app.leaderboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

internal class DiViewModelFactory(
    private val owner: Fragment, private val tag: Any?
) : ViewModelProvider.Factory {

    /**
     * owner must implement DIAware or the cast throws ClassCastException; the unchecked cast to T
     * fails only where the result is used as another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (owner as DIAware).direct.Instance(generic<LeaderBoardViewModel>(), tag) as T
}
