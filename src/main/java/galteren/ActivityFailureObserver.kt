/*
 * Forwards each non-null resource to notifyResource with the same activity-load error banner, but
 * its action lambda only sets the swipe-refresh indicator to refreshing and does not call the view
 * model.
 */
package galteren

import androidx.lifecycle.Observer
import app.resource.Resource
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class ActivityFailureObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.let {
            fragment.notifyResource(it, ErrorBannerState(fragment.getString(R.string.get_activity_error)) { fragment.binding.swipeRefresh.isRefreshing = true })
        }
    }
}
