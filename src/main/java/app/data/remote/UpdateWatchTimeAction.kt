/*
 * Holds one podcast progress update and writes it through the repository's podcastDao on each
 * invoke, so repeated calls repeat the same write.
 */
package app.data.remote

class UpdateWatchTimeAction(
    private val repository: SustainabilityActivitiesRepositoryImpl,
    private val duration: Double,
    private val watchTime: Double,
    private val contentId: String,
    private val sessionId: String
) {
    operator fun invoke() {
        repository.podcastDao.updatePodcastProgress(
            duration,
            watchTime,
            contentId,
            sessionId
        )
    }
}
