/*
 * Passes a click to the adapter's listener with the item captured when this consumer was built
 * during a bind.
 */
package leaderboard.picker

import com.quavelio.data.models.dto.GroupLeaderboardItem
import io.reactivex.rxjava3.functions.Consumer

class LeaderboardClickConsumer(private val adapter: LeaderboardPickAdapter,
                               private val item: GroupLeaderboardItem) : Consumer<Unit> {
    override fun accept(value: Unit) {
        adapter.listener.onItemSelected(item)
    }

}
