/*
 * Loads the page given by currentPage, appends its events to the items already loaded, and
 * publishes the combined list. On error the page counter steps back by one, so the same page
 * number is requested again next time.
 */
package app.activities.viewmodel

import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

internal suspend fun ActivitiesViewModel.getNextActivitiesPageContinuation() {
    val request = buildRequest(currentPage)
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
            val state = response.body!!.toActivitiesState()
            // Unlike the first-page load, these podcasts get no stored playback progress.
            items.addAll(state.events)
            val filters = state.filters
            mutableStartDate.value = filters.lastEventDate
            mutableFilter.value = filters.campaignSubCategory
            pageCounts[request.type] = state.totalEvents
            state.announcement?.let { mutableAnnouncement.postValue(it) }
            // The state is copied with events set to the full list, so observers see every loaded
            // page and not just this one.
            mutableActivitiesResult.postSuccess(state.copy(events = items))
        }
        is NetworkResponse.ErrorResponse -> {
            // Undoes the page advance so a retry asks for the same page.
            currentPage--
            mutableLoadState.postError(response)
        }
    }
}
