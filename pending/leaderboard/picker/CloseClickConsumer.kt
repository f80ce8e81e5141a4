package leaderboard.picker

import rq.b_2

/**
 * The close button dismisses the sheet without touching the selection.
 */
class CloseClickConsumer(private val sheet: LeaderboardPickerSheet) : b_2<Unit> {
    override fun c(value: Unit) {
        sheet.dismissSheet()
    }

}
