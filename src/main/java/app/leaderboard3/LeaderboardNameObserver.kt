/*
 * Copies each non-null title value into the name text field; null, posted when the title is
 * cleared, leaves the field's text as it is.
 */
package app.leaderboard3

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class LeaderboardNameObserver(private val fragment: CreateLeaderBoardNameFragment) :
    Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            fragment.binding.nameText.setText(value)
        }
    }
}
