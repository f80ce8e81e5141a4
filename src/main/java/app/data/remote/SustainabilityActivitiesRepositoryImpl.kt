/*
 * Repository that sends activity, event and like calls to the campaign API on the IO dispatcher
 * and keeps a local podcast store in step through the data repository. Fetching activities is the
 * one path that writes to the store: podcasts in a successful response are converted to entities
 * and passed to syncLocalPodcasts. That method inserts unseen podcasts on every fetch, but adjusts
 * stored durations only until a preference flag is set. The other methods pass calls straight to
 * the API or to the local store.
 */
package app.data.remote

import app.activities.ActivitiesListItems
import app.bottle2.PrefsStore
import app.bottle2.PrefsStore as PrefsHelper
import app.data.DataRepository
import app.dto.PodcastDto
import app.gamification.api.CampaignEventsApi
import com.quavelio.HealthApplication
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.AdmitUserErrorModel
import com.quavelio.data.models.api.ClaimPodcastResponse
import com.quavelio.data.models.api.Event
import com.quavelio.data.models.api.GetEventDetailsResponse
import com.quavelio.data.models.api.Podcast
import com.quavelio.data.models.api.SustainabilityActivitiesBody
import com.quavelio.data.models.api.SustainabilityActivitiesResponse
import com.quavelio.data.models.api.UpdateLikeStatusActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.data.room.entities.PodcastEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import network.ActivityService

class SustainabilityActivitiesRepositoryImpl(
    val service: CampaignEventsApi,
    val podcastDao: DataRepository
) : ActivityService {
    override suspend fun getSustainabilityActivities(
        type: Int, search: String?, limit: Int?, offset: Int?,
        sort: String?,
        filter: String?,
        region: String?
    ): NetworkResponse<SustainabilityActivitiesResponse, ErrorModel> =
        withContext(Dispatchers.IO) {
            service.getCampaignEvents(
                type, search, offset, limit, sort,
                filter, region
            ).apply {
                if (this is NetworkResponse.Success) {
                    // An empty or missing podcast list becomes null here, so the local store is
                    // touched only when the server actually sent podcasts.
                    val podcasts = body?.podcasts?.takeIf { it.isNotEmpty() }?.let { dtoList ->
                        ArrayList(dtoList.map(Podcast::toEntity))
                    }
                    if (!podcasts.isNullOrEmpty()) {
                        syncLocalPodcasts(podcasts)
                    }
                }
            }
        }

    override fun observePodcasts(): Flow<PodcastEntity> {
        return podcastDao.observePodcastItems()
    }

    override suspend fun removePodcast(id: String) = withContext(Dispatchers.IO) {
        podcastDao.claimPodcast(id)
    }

    override suspend fun postSustainabilityActivity(
        id: String,
        body: SustainabilityActivitiesBody
    ): NetworkResponse<Void, AdmitUserErrorModel> = withContext(Dispatchers.IO) {
        service.submitEventUser(id, body)
    }

    override suspend fun claimPodcast(
        id: String,
        point: Int
    ): NetworkResponse<ClaimPodcastResponse, ErrorModel> =
        withContext(Dispatchers.IO) {
            service.submitSustainabilityUser(id, point)
        }

    override suspend fun getEvent(id: String): NetworkResponse<Event, ErrorModel> =
        withContext(Dispatchers.IO) {
            service.registerForEvent(id)
        }

    override suspend fun getEventDetails(eventId: String): NetworkResponse<GetEventDetailsResponse, ErrorModel> =
        withContext(Dispatchers.IO) {
            service.getEventDetails(eventId)
        }

    /**
     * Any exception is turned into a failure model with success false rather than thrown.
     */
    override suspend fun updateLikeStatus(body: UpdateLikeStatusActivitiesBody): AdmitUserErrorModel {
        return try {
            withContext(Dispatchers.IO) {
                // The !! turns a null reply into an exception, which the catch below maps to the
                // same failure model.
                service.updateLikeStatus(body)!!
            }
        } catch (e: Exception) {
            AdmitUserErrorModel(false, listOf("EventLikeStatusFailure"))
        }
    }

    /**
     * Yields null when the store lookup finds nothing, since the conversion runs only on a
     * non-null entity.
     */
    override suspend fun getEventSummary(id: String): PodcastDto? {
        return podcastDao.saveRequest(id)?.toDto()
    }

    /**
     * The current marker is cleared before the new id is set, so the previous podcast is no longer
     * marked once this returns.
     */
    override suspend fun refreshPodcast(id: String) = withContext(Dispatchers.IO) {
        podcastDao.clearCurrentlyPlayed()
        podcastDao.setCurrentlyPlayed(id)
    }

    override suspend fun syncPodcasts():ArrayList<ActivitiesListItems.PodcastListItem> {

                 return podcastDao.submitForm().map { ActivitiesListItems.PodcastListItem(it.toDto() )} as ArrayList<ActivitiesListItems.PodcastListItem>
            }

    override suspend fun clearPodcasts() {
        podcastDao.clearLocalPodcasts()
    }

    /**
     * Stored podcasts are never overwritten by insertion; only ids missing locally are saved, e.g.
     * local {a, b} and remote {b, c} inserts just c.
     */
    suspend fun syncLocalPodcasts(podcasts: ArrayList<PodcastEntity>) {
        val localPodcasts = podcastDao.submitForm()
        val localIds = localPodcasts.mapTo(mutableSetOf()) { it.id }
        val toInsert = podcasts.filterNot { it.id in localIds }

        if (toInsert.isNotEmpty()) {
            podcastDao.saveItems(ArrayList(toInsert))
        }

        // Progress of already stored podcasts is adjusted only once
        val alreadyUpdated = PrefsHelper.getBoolean(HealthApplication.context, "updatedPodcasts", false)
        // Insertion above still runs on every call; only the progress adjustment is skipped once
        // the flag is true.
        if (alreadyUpdated) return
        // Each stored podcast is matched to the remote list by id, and unmatched ones are left as
        // they are.
        localPodcasts.minus(toInsert.toSet()).forEach { localPodcast ->
            val index = podcasts.indexOfFirst { it.id == localPodcast.id }
            if (index != -1) {
                podcasts[index].also { updatedPodcast ->
                    val value = updatedPodcast.durationInSeconds

                    if (localPodcast.durationInSeconds != value) {
                        // Watched time is capped at the new duration, e.g. 500 watched seconds
                        // against a new length of 300 is stored as 300.
                        val watchedSeconds = localPodcast.watchedSeconds.coerceAtMost(value)
                        val duration = updatedPodcast.duration
                        val id = localPodcast.id

                        withContext(Dispatchers.IO) {
                            podcastDao.updatePodcastProgress(
                                value,
                                watchedSeconds,
                                duration,
                                id
                            )
                        }
                    }
                }
            }
        }

        // The flag is set even when no duration differed, so the adjustment pass runs at most
        // until one call reaches this line.
        PrefsStore.putBoolean(HealthApplication.context, "updatedPodcasts", true)
    }

    override fun updateLocation(id: String, value: Double) {
        podcastDao.updateRequestLocation(value, id)
    }

}
