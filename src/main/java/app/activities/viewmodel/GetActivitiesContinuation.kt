/*
 * Loads the first page of activities and publishes it to the view model's observable state. The
 * request comes from buildRequest(null). On success the body is converted to a state, and the
 * playback progress stored on the device is copied onto matching podcasts. The loaded items are
 * then replaced, the filters and the total for the request type are stored, and the state is
 * posted. On error, the refresh and loadMore flags decide which single signal is posted.
 */
package app.activities.viewmodel

import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

internal suspend fun ActivitiesViewModel.getActivitiesContinuation(refresh: Boolean, loadMore: Boolean) {
    val request = buildRequest(null)
    when (val response = activityService.getSustainabilityActivities(
        0,
        request.subCatId,
        request.pageNumber,
        request.pageSize,
        request.startDate,
        request.endDate,
        request.search
    )) {
        is NetworkResponse.Success -> {
            // The !! means a success with a null body throws instead of posting an error.
            val state = response.body!!.toActivitiesState()
            val podcasts = state.podcasts
            if (podcasts.isNotEmpty()) {
                // keep the locally stored playback progress of known podcasts
                val podcastsDao = activityService.syncPodcasts()
                val podcastsDatabase = podcastsDao.map { it.podcast }
                podcasts.forEach {
                    val podcast = podcastsDatabase.find { item -> item.podcastId == it.podcast.podcastId }
                    if (podcast != null) {
                        it.podcast.watchedSeconds = podcast.watchedSeconds
                        it.podcast.durationInSeconds = podcast.durationInSeconds
                    }
                }
            }
            // The list is replaced rather than appended to, so later page loads add onto this
            // first page.
            items = state.events.toMutableList()
            val filters = state.filters
            mutableStartDate.value = filters.lastEventDate
            mutableFilter.value = filters.campaignSubCategory
            // Totals are keyed by request type, so each type keeps its own count.
            pageCounts[request.type] = state.totalEvents
            state.announcement?.let {
                mutableAnnouncement.postValue(it)
                // The refresh success signal fires here only when an announcement is present.
                if (refresh) mutableSuccess.postValue(Unit)
            }
            mutableActivitiesResult.postSuccess(state)
        }
        is NetworkResponse.ErrorResponse -> {
            // Refresh takes precedence over loadMore, and loadMore over the retry error.
            if (refresh) mutableSuccess.postValue(Unit)
            else if (loadMore) mutableRefreshed.postValue(Unit)
            else mutableRetryState.postError(response)
        }
    }
}
