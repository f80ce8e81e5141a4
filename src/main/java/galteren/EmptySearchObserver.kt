/*
 * On each non-null Unit event, clears both empty-state messages, scrolls back to the top and shows
 * shimmer on the activities list only, leaving the filter list untouched.
 */
package galteren

import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class EmptySearchObserver(private val fragment: ActivitiesFragment) : Observer<Unit?> {

    override fun onChanged(value: Unit?) {
        value?.run {
            fragment.binding.run {
                tvNoMatches.hide()
                tvNoEvents.hide()
                scrollView.scrollTo(0, 0)
                fragment.activitiesAdapter?.showShimmer()
            }
        }
    }
}
