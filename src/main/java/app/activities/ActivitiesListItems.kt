package app.activities

import app.dto.EventDto
import app.dto.PodcastDto

/**
 * Rows of the activities list: events, podcasts, and the loading and shimmer placeholders.
 */
sealed class ActivitiesListItems {
    data class EventListItem(val event: EventDto) : ActivitiesListItems()

    data class PodcastListItem(val podcast: PodcastDto) : ActivitiesListItems()

    object LoadingListItem : ActivitiesListItems()

    object ShimmerListItem : ActivitiesListItems()
}
