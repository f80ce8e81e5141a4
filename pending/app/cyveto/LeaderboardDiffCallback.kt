package app.cyveto

import androidx.recyclerview.widget.DiffUtil
import app.vote.VoteItem

/**
 * Votes are matched by user id. Only score is compared, so changes to other fields do not redraw
 * the row.
 */
class LeaderboardDiffCallback : DiffUtil.ItemCallback<VoteItem>() {
    override fun areContentsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem.score == newItem.score
    }

    override fun areItemsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem.user.id == newItem.user.id
    }
}
