/*
 * Undoes a like toggle on the event whose id is held in selectedEventId when the matching request
 * fails. On success the observer only forgets the pending id. On error it finds that event's row
 * in the adapter, flips its liked flag back, moves the like count by one the other way and redraws
 * that row.
 */
package galteren

import app.dto.EventDto
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.activities.ActivitiesListItems as ActivityItem
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class ActivityItemUpdateObserver (val fragment: ActivitiesFragment) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        if (resource != null) {
            // Any non-null value is cast to Resource, so a value of another type throws
            // ClassCastException.
            val res = resource as Resource<*>
            when (res.state) {
                ResourceState.Success -> {
                    fragment.selectedEventId = null
                }

                ResourceState.Error -> {
                    if (fragment.selectedEventId != null && fragment.activitiesAdapter != null) {
                        // Items that are not event items are skipped while searching for the match.
                        val index = fragment.activitiesAdapter?.items?.indexOfFirst {
                            (it as? ActivityItem.EventListItem)?.event?.id == fragment.selectedEventId
                        } ?: -1
                        if (index != -1) {
                            (fragment.activitiesAdapter?.items?.get(index) as? ActivityItem.EventListItem)?.event?.apply {
                                if (isInterested) {
                                    isInterested = false
                                    numInterested -= 1
                                } else {
                                    isInterested = true
                                    numInterested += 1
                                }
                            }
                            // A non-null payload such as Unit asks the adapter for a partial
                            // rebind of that row instead of a full one.
                            fragment.activitiesAdapter?.notifyItemChanged(index, Unit)
                        }
                    }
                    // The id is cleared even when no row matched, so a later error never reverts a
                    // stale selection.
                    fragment.selectedEventId = null
                }

                else -> {}
            }
        }
    }
}

/** An event the user is interested in is one they liked; numInterested is its like count. */
private var EventDto.isInterested: Boolean
    get() = isLiked
    set(value) { isLiked = value }

/**
 * numInterested is an alias for likes. A revert from liked subtracts one, so 5 becomes 4.
 */
private var EventDto.numInterested: Int
    get() = likes
    set(value) { likes = value }
