/*
 * Sends the rank to the repository; any exception is logged and not rethrown.
 */
package app.leaderboard

import app.logging.Logger
import rank.Rank

suspend fun LeaderBoardViewModel.updateRank(rank: Rank) {
    try {
        Logger.info("Updating rank $rank")
        leaderboardRepository.updateRank(rank)
    } catch (e: Exception) {
        Logger.error("Update rank error: $e")
    }
}
