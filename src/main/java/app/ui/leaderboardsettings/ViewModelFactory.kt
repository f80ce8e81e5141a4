/*
 * Provides the leaderboard settings view model from the fragment's Kodein DI container, tagged
 * with diContext. The fragment must implement DIAware, or the cast throws.
 */
package app.ui.leaderboardsettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class ViewModelFactory(private val fragment: Fragment, private val diContext: Any?) : ViewModelProvider.Factory {

  /**
   * modelClass is not consulted. Every call resolves a LeaderboardSettingsViewModel and casts it
   * to T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Resolves the view model from the fragment's DI container
    return (fragment as DIAware).direct.Instance(generic<LeaderboardSettingsViewModel>(), diContext) as T
  }
}
