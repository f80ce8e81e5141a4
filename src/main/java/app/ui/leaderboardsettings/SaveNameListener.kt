/*
 * Pops the navigation back stack on every emission and ignores the emitted value.
 */
package app.ui.leaderboardsettings

import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class SaveNameListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) { navigationManager.navController.popBackStack() }
  }
}
