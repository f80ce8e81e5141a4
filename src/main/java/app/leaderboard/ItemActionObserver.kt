/*
 * When the settings flag turns true, opens the settings screen for the fragment's userItem, if
 * there is one, then posts false so the request is handled once.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class ItemActionObserver(private val fragment: LeaderBoardFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.userItem?.let {
                val action = ActionLeaderBoardToLeaderboardSettings(it)
                fragment.navigationManager.navigateWithAnimations(action, null, false, false)
            }
            // The reset runs even when userItem is null, so a request without an item is dropped,
            // not retried.
            fragment.leaderboardViewModel.settingsRequested.postValue(false)
        }
    }
}
