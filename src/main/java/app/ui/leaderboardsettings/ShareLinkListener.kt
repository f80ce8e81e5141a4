/*
 * Opens ShareLinkBottomSheet as a child dialog tagged "share_link" on every emission, whatever
 * value arrives.
 */
package app.ui.leaderboardsettings

import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class ShareLinkListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    ShareLinkBottomSheet().show(fragment.childFragmentManager, "share_link")
  }
}
