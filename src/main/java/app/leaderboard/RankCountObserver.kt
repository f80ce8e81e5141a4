/*
 * Stores a received rank position as the view model's roundIndex and derives a page index from it.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment

internal class RankCountObserver(
    private val fragment: LeaderBoardFragment
) : Observer<Int?> {

    override fun onChanged(position: Int?) {
        position?.let { pos ->
            with(fragment) {
                leaderboardViewModel.roundIndex = pos
                // With 20 rows per page, position 45 gives ceil(2.25) = 3, position 40 gives 2 and
                // 0 gives 0.
                pageIndex = Math.ceil(pos / 20.0).toInt()
            }
        }
    }
}
