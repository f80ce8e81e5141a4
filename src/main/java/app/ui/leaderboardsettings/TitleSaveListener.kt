/*
 * Saves an edited leaderboard title. The field text is lowercased and trimmed before use. A blank
 * title, or one equal to the current group name, restores the normal header without any request.
 * Any other title marks changeNameResult as loading and calls changeLeaderboardName in the view
 * model's coroutine scope.
 */
package app.ui.leaderboardsettings

import androidx.lifecycle.viewModelScope
import app.util.setInvisible as invisible
import app.util.makeClickableInVisible
import app.util.postLoading
import app.util.setVisible as visible
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment
import kotlinx.coroutines.launch

class TitleSaveListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) {
      val newTitle = binding.leaderboardTitle.text.toString().lowercase()
      val newTitleStripped = newTitle.trim()
      // Check title, change if user inserted valid data
      if (newTitleStripped.contentEquals(getGroupName()) || newTitleStripped.isBlank()) {
        binding.leaderboardTitle.makeClickableInVisible()
        binding.changeNameProgressBar.invisible()
        binding.titleCounter.visible()
        // enterTitleEdit runs before exitTitleEdit, in the same order as the cancel path.
        enterTitleEdit()
        exitTitleEdit()
        binding.doneChangeTitleButton.isClickable = true
        binding.leaderboardTitle.isClickable = true
      } else {
        val viewModel = getViewModel()
        val leaderboardId = groupId
        // The loading state is posted before the coroutine starts, so observers see it before the
        // rename request runs.
        viewModel.changeNameResult.postLoading()
        viewModel.viewModelScope.launch {
          viewModel.changeLeaderboardName(leaderboardId, newTitleStripped)
        }
      }
    }
  }

}
