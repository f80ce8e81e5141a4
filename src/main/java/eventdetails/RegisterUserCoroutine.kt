/*
 * Requests an event through the activity service, passing the given id as eventId, and posts
 * either the mapped body or the error response to registerUserLiveData.
 */
package eventdetails

import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postResult
import app.util.postSuccess

internal suspend fun EventViewModel.registerUserCoroutine(userId: String)
{
    val response = activitiesRepository.getEvent(
        eventId = userId
    )
    when (response)
    {
        is NetworkResponse.Success ->
        {
            registerUserLiveData.postSuccess(response.body!!.toDomain())
        }
        is NetworkResponse.ErrorResponse ->
        {
            registerUserLiveData.postResult(response)
        }
    }
}
