package app.leaderboard4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel state for the leaderboard "get started" screen.
 */
class GetStartedLeaderboardViewModel : ViewModel() {

    /**
     * Navigation trigger: any non-null value navigates to the main leaderboard screen;
     * it is reset to `null` once handled.
     */
    val joinEnabled = MutableLiveData<Boolean?>()

    /**
     * Set to `true` when the link span is tapped to open the share sheet; reset to
     * `false` once handled.
     */
    val showSpan = MutableLiveData<Boolean>()

}
