/*
 * On each emission, stores the current group in the view model, then opens QuavaTroFragment as a
 * child dialog tagged "leave_leaderboard".
 */
package app.ui.leaderboardsettings

import app.quavatro.QuavaTroFragment
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class QuavaTroListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) {
      // The group is posted before the dialog is shown.
      getViewModel().currentGroupItem.postValue(getGroup())
      QuavaTroFragment().show(
          childFragmentManager, "leave_leaderboard"
      )
    }
  }
}
