package app.leaderboard

import android.view.View
import com.quavelio.ui.leaderboard.LeaderBoardFragment

/**
 * Waits for the leaderboard list to be laid out, then decides once whether the floating card of
 * the current user is shown, and removes itself.
 */
class ItemVisibilityLayoutListener(
    private val fragment: LeaderBoardFragment,
    private val position: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        fragment.updateItemVisibility(position)
    }
}
