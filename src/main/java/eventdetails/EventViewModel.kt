/*
 * Holds event detail and registration results as resource-wrapped live data, which the extension
 * coroutines in this package fill through the activity service.
 */
package eventdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dto.EventDto
import app.resource.Resource
import app.resource.SingleLiveEvent
import network.ActivityService

class EventViewModel(
    val activitiesRepository: ActivityService
) : ViewModel() {

    val eventDetailsLiveData = MutableLiveData<Resource<EventDto>>()
    /**
     * This is the same object as the field above, under a second name.
     */
    val eventDetails: MutableLiveData<Resource<EventDto>> = eventDetailsLiveData

    val registerUserLiveData = SingleLiveEvent<Resource<EventDto>>()
    val registerUser: SingleLiveEvent<Resource<EventDto>> = registerUserLiveData

    var eventId: String? = null
}
