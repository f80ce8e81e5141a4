package app.main

import app.logging.Logger

/**
 * Deletes all ranks through the leaderboard repository and logs any failure.
 */
suspend fun MainViewModel.deleteAllRanks() {
    // Exceptions from the delete are logged at debug level and not rethrown.
    try {
        Logger.info("Deleting all ranks")
        leaderboardRepository.deleteAllRanks()
        Logger.error("after delete rank")
    } catch (ex: Exception) {
        Logger.debug("Delete ranks error: $ex")
    }
}
