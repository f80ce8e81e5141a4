package app.ui.leaderboardsettings

import com.quavelio.R
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class TitleCounterListener<T>(private val fragment: LeaderboardSettingsFragment) : rq.b_2<T> {

  override fun c(t: T) {
    with(fragment) {
      val text = t as CharSequence

      // Characters left of 25, e.g. 20 typed shows 5.
      binding.titleCounter.text = (25 - binding.leaderboardTitle.text.length).toString()
      // Whitespace-only text still enables the button; TitleSaveListener rejects it.
      binding.doneChangeTitleButton.isEnabled = text.isNotEmpty()
      binding.doneChangeTitleButton.contentDescription = getString(
          R.string.save_leaderboard_name_button, text.toString()
      )
    }
  }

}
