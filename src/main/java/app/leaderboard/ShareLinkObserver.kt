/*
 * When the share flag turns true, navigates to the share screen with the fragment's emptyText and
 * emptyGroupText, then posts false so one request navigates only once.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import app.leaderboard.LeaderBoardToCreateLeaderBoardNameArgs as ActionLeaderBoardToShareLeaderboard

class ShareLinkObserver(private val fragment: LeaderBoardFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.navigationManager.navigateWithAnimations(
                ActionLeaderBoardToShareLeaderboard(
                    fragment.emptyText, fragment.emptyGroupText
                ), null, false, false
            )
            // postValue delivers the false later on the main thread, so it does not call this
            // observer again while it is still running.
            fragment.leaderboardViewModel.shareLinkRequested.postValue(false)
        }
    }
}
