/*
 * Passes a click on the name text to the adapter's listener with the same bound item as a
 * whole-row click.
 */
package leaderboard.picker

import com.quavelio.data.models.dto.GroupLeaderboardItem
import io.reactivex.rxjava3.functions.Consumer

class LeaderboardIconClickConsumer(private val adapter: LeaderboardPickAdapter,
                                   private val item: GroupLeaderboardItem) : Consumer<Unit> {
    override fun accept(value: Unit) {
        adapter.listener.onItemSelected(item)
    }

}
