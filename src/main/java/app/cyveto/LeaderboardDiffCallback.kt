package app.cyveto

import androidx.recyclerview.widget.DiffUtil
import app.device.VoteItem

/**
 * Scanned bottles are matched by MAC address. Only the selected and pairing flags are compared, so
 * other changes do not redraw the row.
 */
class LeaderboardDiffCallback : DiffUtil.ItemCallback<VoteItem>() {
    override fun areContentsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem.selected == newItem.selected && oldItem.paired == newItem.paired
    }

    override fun areItemsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem.device.macAddress == newItem.device.macAddress
    }
}
