/*
 * Deletes the rank for an id through the view model's repository, logging any Exception instead of
 * rethrowing it.
 */
package app.leaderboard

internal suspend fun deleteRankCoroutine(
    id: String, leaderboardViewModel: LeaderBoardViewModel
) {
    try {
        timber.log.Timber.d("Deleting rank ${id}")
        leaderboardViewModel.leaderboardRepository.deleteRank(id)
    } catch (e: Exception) {
        timber.log.Timber.e("Delete rank error: $e")
    }
}
