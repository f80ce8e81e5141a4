/*
 * On each change to the title text, updates the remaining-character counter and the done button's
 * enabled state and accessibility label.
 */
package app.ui.leaderboardsettings

import com.quavelio.R
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class TitleCounterListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {

  override fun accept(t: T) {
    with(fragment) {
      val text = t as CharSequence

      // The counter reads the title field itself, not the emitted value. Ten characters show 15,
      // and a title longer than 25 shows a negative number.
      binding.titleCounter.text = (25 - binding.leaderboardTitle.text.length).toString()
      binding.doneChangeTitleButton.isEnabled = text.isNotEmpty()
      binding.doneChangeTitleButton.contentDescription = getString(
          R.string.save_leaderboard_name_button, text.toString()
      )
    }
  }

}
