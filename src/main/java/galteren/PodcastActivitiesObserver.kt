/*
 * Renders the activities-list states for the podcast list. Success builds podcastList, taking each
 * item's play state from the fragment's media controller. Error stops refreshing and shows a
 * banner that reloads activities, and Loading hides the controls and shows shimmer placeholders.
 */
package galteren

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dto.SustainabilityActivitiesDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import kotlinx.coroutines.launch

class PodcastActivitiesObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.run {
            when (state) {
                ResourceState.Success -> {
                    // A Success whose data is not a SustainabilityActivitiesDto makes this cast
                    // throw.
                    val activities = data as SustainabilityActivitiesDto
                    with(fragment) {
                        with(binding) {
                            swipeRefresh.isRefreshing = false
                            val filtersList = activities.filters.campaignTypes
                            val typeId = filtersList.firstOrNull() ?: 0
                            val selectedId = viewModel.selectedId ?: typeId

                            // Mark the podcast that the media controller currently holds as playing
                            podcastList = activities.podcasts.map { item ->
                                val podcastId = item.podcast.podcastId
                                val podcast = item.podcast
                                // The map returns the same items with their podcast objects
                                // changed in place; only the item whose id equals the controller's
                                // current media id can keep a playing flag, and that podcast is
                                // also emitted as the view model's currentPodcast.
                                if (mediaController?.currentMediaItem?.mediaId == podcastId) {
                                    viewModel.viewModelScope.launch { viewModel.currentPodcast.emit(podcast) }
                                    // With no media controller the flag falls back to false.
                                    podcast.isPlaying = mediaController?.isPlaying ?: false
                                } else {
                                    podcast.isPlaying = false
                                }
                                item
                            }
                            updateFilters(activities.filters.campaignTypes, selectedId)
                        }
                    }
                }
                ResourceState.Error -> {
                    fragment.binding.swipeRefresh.isRefreshing = false
                    fragment.notifyResource(this, ErrorBannerState(fragment.getString(R.string.get_activity_error)){fragment.viewModel.loadActivities()})

                }
                ResourceState.Loading -> with(fragment) {
                    with(binding){
                        filters.hide()
                        searchBar.hide()
                        tvNoMatches.hide()
                        tvNoEvents.hide()
                        scrollView.scrollTo(0, 0)
                        // Filter shimmer appears only while the filter adapter holds no items, so
                        // filters that are already loaded are not replaced by placeholders; a null
                        // adapter gives null, which is not equal to 0, so it gets no shimmer.
                        if (fragment.filterAdapter?.itemCount == 0) fragment.filterAdapter?.showShimmer()
                        fragment.activitiesAdapter?.showShimmer()
                    }
                }
            }
        }
    }
}
