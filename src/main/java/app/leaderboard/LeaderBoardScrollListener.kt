package app.leaderboard

import androidx.recyclerview.widget.RecyclerView
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import app.util.ViewUtils.hide

/**
 * A [RecyclerView.OnScrollListener] for [LeaderBoardFragment] that hides the floating "you" card while the list
 * is dragged and updates the item visibility once scrolling has stopped.
 */
class LeaderBoardScrollListener(
    private val fragment: LeaderBoardFragment,
    private val page: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        // Idle re-checks which rows are visible for this page; dragging only hides the card and
        // leaves the re-check until the list settles.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> fragment.updateItemVisibility(page)
            RecyclerView.SCROLL_STATE_DRAGGING -> fragment.binding.floatingUser.root.hide()
        }
    }
}
