/*
 * Switches the settings header into title-editing mode. It focuses the title field, fills it with
 * the formatted group name and shows the keyboard. It hides the time, reply, avatar and emoji
 * views and shows the done, cancel and counter views. It also slides the creation date out of
 * view.
 */
package app.ui.leaderboardsettings

import android.view.View
import app.util.formatFullName
import app.util.setInvisible as invisible
import app.util.showKeyboard
import app.util.setVisible as visible
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class TitleEditStartListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) {
      binding.timeText.visibility = View.INVISIBLE
      binding.leaderboardTitle.apply {
        requestFocus()
        visibility = View.VISIBLE
        setTextIsSelectable(true)
        // The group name is lowercased before formatting, and the same string is used for the text
        // and the cursor position.
        val formattedName = getGroupName().lowercase().formatFullName()
        setText(formattedName)
        // Placing the selection at the text length puts the cursor after the last character.
        setSelection(formattedName.length)
        isCursorVisible = true

        binding.leaderboardTitle.showKeyboard()
      }

      binding.replyButton.visibility = View.INVISIBLE
      binding.doneChangeTitleButton.visible()
      binding.avatarImage.visibility = View.INVISIBLE
      binding.cancelEditTitle.visible()
      binding.emojiImage.visibility = View.INVISIBLE

      binding.titleCounter.visible()

      // Over 200 ms the date moves down by its own height and fades to transparent. The end action
      // then makes it invisible, so it stays hidden once the animation finishes.
      binding.dateCreated.animate()
          .translationY(binding.dateCreated.height.toFloat())
          .alpha(0f)
          .setDuration(200)
          .withEndAction { binding.dateCreated.invisible() }
    }
  }
}
