/*
 * Declares podcast storage operations: suspending calls to clear, claim, submit and look up
 * PodcastEntity records, a Flow that observes them, and plain calls that save items and record
 * playback progress or the current item.
 */
package app.data

import com.quavelio.data.room.entities.PodcastEntity
import kotlinx.coroutines.flow.Flow

interface DataRepository {
    suspend fun clearLocalPodcasts(): Unit

    fun observePodcastItems(): Flow<PodcastEntity>

    suspend fun claimPodcast(id: String)

    suspend fun clearCurrentlyPlayed(): Unit

    suspend fun submitForm(): List<PodcastEntity>

    fun updatePodcastProgress(durationInSeconds: Double, watchedSeconds: Double, duration: String, id: String)

    fun setCurrentlyPlayed(id: String)

    fun saveItems(items: ArrayList<PodcastEntity>)

    suspend fun saveRequest(id: String): PodcastEntity?

    fun updateRequestLocation(watchedSeconds: Double, id: String)
}
