/*
 * Refetches an event by id after registration and posts it through mutableItems. If the event is
 * in the loaded list, that entry is replaced and the current activities result is posted again.
 */
package app.activities.viewmodel

import com.quavelio.data.network.adapters.NetworkResponse
import app.activities.ActivitiesListItems
import app.util.postError
import app.util.postSuccess

internal suspend fun ActivitiesViewModel.registerUserContinuation(eventId: String) {
    when (val response = activityService.getEvent(eventId)) {
        is NetworkResponse.Success -> {
            // A success with a null body throws here.
            val event = response.body!!.toDomain()
            mutableItems.postSuccess(event)
            // update item list
            val index = items.indexOfFirst { it.event.id == event.id }
            // Events not in the loaded list are only published through mutableItems.
            if (index != -1) {
                val list = items
                // The old entry is replaced with a fresh EventListItem, which keeps its position
                // in the list.
                list[index] = ActivitiesListItems.EventListItem(event)
                items = list
                // The list is posted again only if a result already exists, so nothing is posted
                // before the first load.
                mutableActivitiesResult.value?.data?.let { mutableActivitiesResult.postSuccess(it.copy(events = items)) }
            }
        }
        is NetworkResponse.ErrorResponse -> mutableItems.postError(response)
    }
}
