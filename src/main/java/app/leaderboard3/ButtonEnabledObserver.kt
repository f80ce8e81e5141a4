/*
 * Observes a nullable flag and mirrors it onto the fragment's search input enabled state; a null
 * value is ignored, so the input keeps its last state.
 */
package app.leaderboard3

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class ButtonEnabledObserver(private val fragment: CreateLeaderBoardNameFragment) :
    Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value?.let { isEnabled ->
            fragment.binding.searchInput.isEnabled = isEnabled
        }
    }
}
