/*
 * Shows the progress indicator while the observed loading flag is true and makes it invisible,
 * keeping its layout space, when false; null is ignored.
 */
package app.leaderboard3

import android.view.View
import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class ProgressVisibilityObserver(private val fragment: CreateLeaderBoardNameFragment) :
    Observer<Boolean?> {
    override fun onChanged(isVisible: Boolean?) {
        isVisible?.let { loading ->
            fragment.binding.progressIndicator.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        }
    }
}
