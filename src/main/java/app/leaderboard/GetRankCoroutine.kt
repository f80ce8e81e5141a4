/*
 * Fetches a rank by id from the repository and posts it to navigationEvent on success, or a
 * failure when the rank is null or the call throws.
 */
package app.leaderboard

import app.logging.Logger
import app.util.postFailure
import app.util.postSuccess

suspend fun LeaderBoardViewModel.getRank(id: String) {
    try {
        val rank = leaderboardRepository.getRank(id)
        if (rank == null) {
            Logger.error("Get rank $id error: does not exist")
            return navigationEvent.postFailure()
        } else {
            Logger.info("Get rank $id success: $id")
            navigationEvent.postSuccess(rank)
        }
    } catch (e: Exception) {
        Logger.error("Get rank error: $e")
        navigationEvent.postFailure()
    }
}
