/*
 * Bundles what the sustainability activities view shows: event count, QR code, subscription flag,
 * filters, an optional announcement, events and podcasts. The companion builds a copy that swaps
 * only the event list.
 */
package app.dto

import app.activities.ActivitiesListItems.EventListItem
import app.activities.ActivitiesListItems.PodcastListItem
import com.quavelio.data.models.api.Announcement

data class SustainabilityActivitiesDto(
        val totalEvents: Int,
        val qrCode: String,
        val subscribed: Boolean,
        val filters: FilterDto,
        val announcement: Announcement?,
        val events: List<EventListItem>,
        val podcasts: List<PodcastListItem>
) {
    companion object {
        /**
         * Static for Java callers; every other field is kept as is, so totalEvents is not
         * recomputed from the new list.
         */
        @JvmStatic
        fun withEvents(dto: SustainabilityActivitiesDto, events: List<EventListItem>): SustainabilityActivitiesDto = SustainabilityActivitiesDto(
                dto.totalEvents,
                dto.qrCode,
                dto.subscribed,
                dto.filters,
                dto.announcement,
                events,
                dto.podcasts
        )
    }
}
