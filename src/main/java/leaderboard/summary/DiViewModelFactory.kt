/*
 * Supplies view models by resolving a MainViewModel from the fragment's Kodein container, with the
 * stored argument.
 */
package leaderboard.summary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.MainViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class DiViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the fragment must implement DIAware or the cast throws.
        return (fragment as DIAware).direct.Instance(
            generic<MainViewModel>(),
            argument
        ) as T
    }
}
