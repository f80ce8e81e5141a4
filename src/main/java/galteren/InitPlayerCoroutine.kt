package galteren

import com.quavelio.data.room.entities.PodcastEntity
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import kotlinx.coroutines.flow.collectLatest
import sustainability.ActivityType

/**
 * Class used in order to set current position on player and update it on the selected podcast
 * @property fragment [ActivitiesFragment] - fragment where we use rvActivities
 *
 */
class InitPlayerCoroutine(private val fragment: ActivitiesFragment) {

    class PodcastUpdateCoroutine(private val fragment: ActivitiesFragment){

    suspend operator fun invoke(podcast: PodcastEntity?) {
        podcast?.toModel()?.let { podcastItem ->
            if (fragment.isVisible && fragment.viewModel.selectedId == ActivityType.PODCASTS.value)
            fragment.activitiesAdapter?.setPodcastProgress(podcastItem, podcastItem.watchedSeconds)
            }
        }
    }

    suspend operator fun invoke() {
        // collectLatest cancels an unfinished update when a newer podcast arrives.
        fragment.viewModel.activitiesRepository.observeCurrentPodcast().collectLatest(PodcastUpdateCoroutine(fragment)::invoke)
    }
}
