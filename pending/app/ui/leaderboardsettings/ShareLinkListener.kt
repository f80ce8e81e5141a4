package app.ui.leaderboardsettings

import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class ShareLinkListener<T>(private val fragment: LeaderboardSettingsFragment) : rq.b_2<T> {
  override fun c(t: T) {
    // The "share_link" tag identifies the sheet in the child fragment manager.
    ShareLinkBottomSheet().d0(fragment.childFragmentManager, "share_link")
  }
}
