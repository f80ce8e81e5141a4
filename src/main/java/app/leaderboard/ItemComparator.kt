package app.leaderboard

import com.quavelio.data.models.dto.GroupLeaderboardItem

/** Orders group leaderboard items by name using the given string comparator. */
class ItemComparator<T>(private val delegate: Comparator<String>) : Comparator<T> {
    /**
     * Both arguments must be GroupLeaderboardItem; any other type throws ClassCastException.
     */
    override fun compare(first: T, second: T): Int {
        val firstItem = (first as GroupLeaderboardItem).name
        val secondItem = (second as GroupLeaderboardItem).name
        return delegate.compare(firstItem, secondItem)
    }
}
