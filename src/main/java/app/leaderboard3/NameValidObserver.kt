/*
 * Enables the confirm button exactly when the observed title is non-null; blank input is posted as
 * null, so it disables confirming.
 */
package app.leaderboard3

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class NameValidObserver(private val fragment: CreateLeaderBoardNameFragment) :
    Observer<String?> {
    override fun onChanged(value: String?) {
        with(fragment.binding) { confirmButton.isEnabled = value != null }
    }
}
