/*
 * Supplies a LeaderboardSettingsViewModel resolved from the fragment's Kodein container, passing
 * the stored argument to that lookup.
 */
package app.ui.leaderboardsettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class DiViewModelFactory(private val fragment: Fragment, private val argument: Any?) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast throws ClassCastException if the fragment does not implement DIAware.
        val directDi = (fragment as DIAware).direct
        return directDi.Instance(generic<LeaderboardSettingsViewModel>(), argument) as T
    }
}
