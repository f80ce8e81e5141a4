/*
 * Cancels title editing by hiding the title field's clickable state and then running
 * enterTitleEdit followed by exitTitleEdit.
 */
package app.ui.leaderboardsettings

import app.util.makeClickableInVisible
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class TitleEditCancelListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) {
      binding.leaderboardTitle.makeClickableInVisible()

      enterTitleEdit()
      exitTitleEdit()
    }
  }

}
