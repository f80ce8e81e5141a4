/*
 * Refreshes the activities list whenever the subscribed stream emits, ignoring the emitted value:
 * podcasts reload through getPodcastsFresh, and any other selection, including none, reloads
 * through fetchActivities.
 */
package galteren

import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import io.reactivex.rxjava3.functions.Consumer
import sustainability.ActivityType

class PodcastsRefreshObserver<T : Any>(val fragment: ActivitiesFragment) : Consumer<T> {
    override fun accept(t: T) {
        if (fragment.viewModel.selectedId == null || fragment.viewModel.selectedId != ActivityType.PODCASTS.value) {
            fragment.viewModel.fetchActivities()
        } else {
            fragment.viewModel.getPodcastsFresh()
        }
    }
}
