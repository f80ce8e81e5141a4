/*
 * Runs the wrapped menu entry's click listener for every emitted click and ignores the value.
 */
package ui.leaderboardmenu

import app.dto.LeaderboardMenuDto

class MenuActionConsumer<T : Unit> (private val item: LeaderboardMenuDto): io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        item.onClickListener.invoke()
    }
}
