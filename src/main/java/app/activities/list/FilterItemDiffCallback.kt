/*
 * Diffs filter items: two items count as the same entry when their type matches, and as unchanged
 * only when the whole items are equal.
 */
package app.activities.list

import androidx.recyclerview.widget.DiffUtil
import sustainability.ActivityTabFilterItem

class FilterItemDiffCallback : DiffUtil.ItemCallback<ActivityTabFilterItem>() {

    override fun areContentsTheSame(
        oldItem: ActivityTabFilterItem,
        newItem: ActivityTabFilterItem
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: ActivityTabFilterItem,
        newItem: ActivityTabFilterItem
    ): Boolean = oldItem.type == newItem.type
}
