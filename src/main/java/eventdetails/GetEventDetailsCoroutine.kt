/*
 * Fetches one event's details and posts the outcome to eventDetailsLiveData.
 */
package eventdetails

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse

internal suspend fun EventViewModel.getEventDetailsCoroutine(eventId: String) {
    val response = activitiesRepository.getEventDetails(eventId)
    when (response) {
        is NetworkResponse.Success -> {
            // A Success with a null body posts nothing, so observers keep the previous value.
            response.body?.let {
                // A false or null isSuccess counts as failure: a body with isSuccess null and
                // errors null posts an ApiError with an empty list and code 400.
                if (it.isSuccess == true) {
                    eventDetailsLiveData.postSuccess(it.eventDetails!!.toDomain())
                } else {
                    eventDetailsLiveData.postResult(
                        response = NetworkResponse.ErrorResponse.ApiError(
                            body = it.errors ?: emptyList(), code = 400
                        )
                    )
                }
            }
        }
        is NetworkResponse.ErrorResponse -> eventDetailsLiveData.postResult(response)
        // No response at all is shown like a maintenance error.
        null -> eventDetailsLiveData.postResult(NetworkResponse.ErrorResponse.MaintenanceError)
    }
}
