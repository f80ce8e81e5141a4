package app.ui.leaderboardsettings

import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class SaveNameListener<T>(private val fragment: LeaderboardSettingsFragment) : rq.b_2<T> {
  /**
   * The argument t is ignored, so every call does the same.
   */
  override fun c(t: T) {
    with(fragment) { X().a.p() }
  }
}
