/*
 * Hides the current user's floating card as soon as the nested list is dragged. When scrolling
 * comes to rest, it asks the holder's updateVisibility to decide again for the stored row, and it
 * ignores other states such as settling.
 */
package leaderboard

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHolderBinding
import app.ui.binding.RankedUserItemBinding
import app.util.ViewUtils.hide

class LeaderboardScrollListener(val binding: ItemHolderBinding, val holder: LeaderboardAdapter.ViewHolder, val position: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> holder.updateVisibility(position)
            RecyclerView.SCROLL_STATE_DRAGGING -> (binding.data as RankedUserItemBinding).root.hide()
        }
    }
}
