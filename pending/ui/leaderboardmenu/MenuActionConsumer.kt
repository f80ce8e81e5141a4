package ui.leaderboardmenu

import app.dto.LeaderboardMenuDto

/**
 * Runs the item's click action and ignores the value passed to c.
 */
class MenuActionConsumer<T : Unit> (private val item: LeaderboardMenuDto): rq.b_2<T> {
    override fun c(t: T) {
        item.onClickListener.invoke()
    }
}
