/*
 * Callback the adapter uses to report which leaderboard item the user tapped.
 */
package leaderboard.picker

import com.quavelio.data.models.dto.GroupLeaderboardItem

interface LeaderboardSelectListener {
    fun onItemSelected(item: GroupLeaderboardItem)
}
