/*
 * Declares activity, event and podcast operations, most of them suspend functions. Most calls
 * return NetworkResponse, which pairs a success type with an error model. The podcast calls
 * instead return list items, a Flow of PodcastEntity, or nothing.
 */
package network

import app.dto.PodcastDto
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.AdmitUserErrorModel
import com.quavelio.data.models.api.ClaimPodcastResponse
import com.quavelio.data.models.api.Event
import com.quavelio.data.models.api.GetEventDetailsResponse
import com.quavelio.data.models.api.SustainabilityActivitiesBody
import com.quavelio.data.models.api.SustainabilityActivitiesResponse
import com.quavelio.data.models.api.UpdateLikeStatusActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.data.room.entities.PodcastEntity
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

interface ActivityService {


    suspend fun getEvent(eventId: String): NetworkResponse<Event, ErrorModel>

    suspend fun postSustainabilityActivity(userId: String, body: SustainabilityActivitiesBody): NetworkResponse<Void, AdmitUserErrorModel>

    /**
     * Paging is by size and cursor; min and max have no defaults, so callers must pass them even
     * when they are null, while the other filters default to null.
     */
    suspend fun getSustainabilityActivities(size: Int,
                               searchTerm: String? = null,
                               min: Int?,
                               max: Int?,
                               category : String? = null,
                               status : String? = null,
                               cursor : String? = null):NetworkResponse<SustainabilityActivitiesResponse, ErrorModel>

    fun updateLocation(userId: String,
                       latitude: Double): Unit?

    suspend fun updateLikeStatus(body: UpdateLikeStatusActivitiesBody): AdmitUserErrorModel

    suspend fun getEventDetails(eventId: String): NetworkResponse<GetEventDetailsResponse, ErrorModel>?

    suspend fun getEventSummary(eventId: String): PodcastDto?

    suspend fun claimPodcast(episodeId: String, coinsConsumed: Int): NetworkResponse<ClaimPodcastResponse, ErrorModel>

    suspend fun syncPodcasts(): ArrayList<app.activities.ActivitiesListItems.PodcastListItem>

    suspend fun refreshPodcast(episodeId: String)

    fun observePodcasts():Flow<PodcastEntity>
    /**
     * The default body delegates to observePodcasts, so both return the same flow unless an
     * implementation overrides this.
     */
    fun observeCurrentPodcast() = observePodcasts()

    suspend fun removePodcast(podcastId: String)
    suspend fun clearPodcasts()
}
