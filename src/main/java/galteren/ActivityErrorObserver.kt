/*
 * Forwards every non-null resource, whatever its state, to the fragment's notifyResource with an
 * activity-load error banner whose action lambda calls viewModel.loadActivities(); null values do
 * nothing.
 */
package galteren

import androidx.lifecycle.Observer
import app.resource.Resource
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class ActivityErrorObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.run {
            fragment.notifyResource(this, ErrorBannerState(fragment.getString(R.string.get_activity_error)) { fragment.viewModel.loadActivities() })
        }
    }
}
