/*
 * Reacts to scroll state changes of a list: when scrolling stops it scrolls back to the user's row
 * at the fixed position, and while the user drags it hides the banner.
 */
package app.leaderboard

import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import app.leaderboard.PreviousRoundBottomSheet.Companion.scrollToUserRow

internal class LeaderboardScrollListener(
    private val adapter: PreviousRoundBottomSheet, private val position: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // SCROLL_STATE_SETTLING matches neither branch, so the banner stays as it is during a
        // fling until the idle state arrives.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> with(adapter) {
                scrollToUserRow(position)
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                with(adapter) {
                    ViewUtils.hide(getBinding().bannerLayout.root)
                }
            }
        }
    }
}
