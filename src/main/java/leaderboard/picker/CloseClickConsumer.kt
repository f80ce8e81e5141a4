package leaderboard.picker

import io.reactivex.rxjava3.functions.Consumer as b_2

/**
 * The close button dismisses the sheet without touching the selection.
 */
class CloseClickConsumer(private val sheet: LeaderboardPickerSheet) : b_2<Unit> {
    override fun accept(value: Unit) {
        sheet.dismissSheet()
    }

}
