/*
 * Reacts to registration results. When the Resource is in an error state, the adapter's event
 * selection is cleared and the fragment reports the failure with the registration error banner.
 * Other states and null values are ignored.
 */
package galteren

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class RegistrationErrorObserver (val fragment: ActivitiesFragment) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        if (resource != null) {
            val res = resource as Resource<*>
            if (res.state is ResourceState.Error) {
                fragment.activitiesAdapter?.clearEventSelection()
                fragment.notifyResource(
                    res, ErrorBannerState(
                        fragment.getString(
                            R.string.registration_error
                        )
                    )
                )
            }
        }
    }
}
