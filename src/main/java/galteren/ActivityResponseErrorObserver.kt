/*
 * Handles the result of an activity or event action: Success asks the view model to reload
 * activities with forceRefresh, and Error maps the failure's error code to a localized message and
 * hands it to notifyResource. Null values do nothing.
 */
package galteren

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class ActivityResponseErrorObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.run {
            // States other than Success and Error are ignored.
            when (state) {
                ResourceState.Success -> with(fragment) {
                    // Success forces a reload of the activities list.
                    viewModel.loadActivities(forceRefresh = true)
                }
                ResourceState.Error -> {
                    // A null failure, a null errorMessage or any code not listed falls to
                    // event_unknown_error; each code must match exactly, case included.
                    val error = when (failure?.errorMessage) {
                        "QrCodeInvalid" -> fragment.getString(R.string.user_does_not_exist)
                        "UserAlreadyRegisteredToEvent" -> fragment.getString(R.string.user_already_registered_to_event)
                        "UserNotAdmittable" -> fragment.getString(R.string.user_not_registered_to_event)
                        "EventNotStarted" -> fragment.getString(R.string.event_did_not_start_yet)
                        "EventInvalid" -> fragment.getString(R.string.event_invalid)
                        else -> fragment.getString(R.string.event_unknown_error)
                    }
                    // Unlike the load-error observers, this banner gets no action lambda.
                    fragment.notifyResource(this, ErrorBannerState(error))
                }
                else -> Unit
            }
        }
    }
}
