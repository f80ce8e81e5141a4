/*
 * Dismisses the leaderboard picker sheet each time a close click arrives.
 */
package leaderboard.picker

import io.reactivex.rxjava3.functions.Consumer

class CloseClickConsumer(private val sheet: LeaderboardPickerSheet) : Consumer<Unit> {
    override fun accept(value: Unit) {
        sheet.dismissSheet()
    }

}
