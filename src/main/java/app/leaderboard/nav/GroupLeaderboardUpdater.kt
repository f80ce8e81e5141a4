/*
 * When a click event arrives, marks the given group as the only selected row, redraws the whole
 * list and reports the group's id and name to the adapter's listener.
 */
package app.leaderboard.nav

import com.quavelio.data.models.dto.GroupLeaderboardItem
import io.reactivex.rxjava3.functions.Consumer

class GroupLeaderboardUpdater(
    private val adapter: LeaderboardAdapter,
    private val item: GroupLeaderboardItem
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // Selection is decided by id, so every row with a different id is cleared.
        adapter.items.forEach { it.selected = it.id == item.id }
        adapter.notifyDataSetChanged()
        adapter.listener.onItemSelected(item.id, item.name)
    }
}
