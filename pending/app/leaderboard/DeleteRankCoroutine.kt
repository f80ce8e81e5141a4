package app.leaderboard

internal suspend fun deleteRankCoroutine(
    id: String, leaderboardViewModel: LeaderBoardViewModel
) {
    // Every exception from deleteRank is logged and swallowed, cancellation included.
    try {
        nt.a_2.a.a("Deleting rank ${id}")
        leaderboardViewModel.leaderboardRepository.deleteRank(id)
    } catch (e: Exception) {
        nt.a_2.a.d("Delete rank error: $e")
    }
}
