/*
 * When a card is clicked, this selects every entry whose id equals the clicked item's id and
 * clears the rest, redraws the list, then reports the item's id and name.
 */
package app.leaderboard.nav

import com.quavelio.data.models.dto.GroupLeaderboardItem
import io.reactivex.rxjava3.functions.Consumer

class LeaderboardItemClickListener<T : Any>(
    val adapter: LeaderboardAdapter,
    val item: GroupLeaderboardItem
) : Consumer<T> {

    override fun accept(t: T) {
        val items = adapter.items
        for (entry in items) {
            entry.selected = entry.id == item.id
        }
        adapter.notifyDataSetChanged()
        adapter.listener.onItemSelected(item.id, item.name)
    }
}
