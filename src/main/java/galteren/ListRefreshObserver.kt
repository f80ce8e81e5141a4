/*
 * On each non-null Unit event, clears the activities adapter's event selection, if an adapter is
 * set.
 */
package galteren

import androidx.lifecycle.Observer
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class ListRefreshObserver(private val fragment: ActivitiesFragment) : Observer<Unit?> {

    override fun onChanged(value: Unit?) {
        value?.let { fragment.activitiesAdapter?.clearEventSelection() }
    }
}
