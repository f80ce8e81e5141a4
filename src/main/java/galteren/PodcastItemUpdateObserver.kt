/*
 * On Success, finds the podcast row whose id equals the returned string, resets its watched
 * seconds and playing flag, marks it claimed and redraws only that row. On Error, maps the failure
 * code to a localized banner message.
 */
package galteren

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import app.activities.ActivitiesListItems as ActivityItem
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class PodcastItemUpdateObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.run {
            when (state) {
                ResourceState.Success -> {
                    // Because run is inline, these returns leave onChanged itself: null data or a
                    // missing adapter ends the update, while data that is not a String makes the
                    // cast throw.
                    val podcastId = data as String? ?: return
                    val adapter = fragment.activitiesAdapter ?: return
                    val itemIndex = adapter.items.indexOfFirst { it is ActivityItem.PodcastListItem && it.podcast.podcastId == podcastId }
                    // An id with no matching row gives -1, and nothing changes.
                    if (itemIndex != -1) {
                        (adapter.items[itemIndex] as ActivityItem.PodcastListItem).podcast.apply {
                            watchedSeconds = 0.0
                            isPlaying = false
                            isClaimed = true
                        }
                        // Passing Unit as the payload makes this a partial change notification for
                        // that one position.
                        adapter.notifyItemChanged(itemIndex, Unit)
                    }
                }

                ResourceState.Error -> {
                    // Only three codes are mapped here; any other code, including a null failure,
                    // shows event_unknown_error.
                    val message = when (failure?.errorMessage) {
                        "QrCodeInvalid" -> fragment.getString(R.string.user_does_not_exist)
                        "UserAlreadyRegisteredToEvent" -> fragment.getString(R.string.user_already_registered_to_event)
                        "EventInvalid" -> fragment.getString(R.string.event_invalid)
                        else -> fragment.getString(R.string.event_unknown_error)
                    }
                    fragment.notifyResource(this, ErrorBannerState(message) )
                }

                else -> Unit
            }
        }
    }
}
