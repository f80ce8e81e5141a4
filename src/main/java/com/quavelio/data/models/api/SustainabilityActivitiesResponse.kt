package com.quavelio.data.models.api

import app.activities.ActivitiesListItems
import app.dto.FilterDto
import app.dto.SustainabilityActivitiesDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * The JSON key filtersList is read into the filters property.
 */
data class SustainabilityActivitiesResponse(
    @b_2("totalEvents")
    val totalEvents: Int? = null,
    @b_2("qrCode")
    val qrCode: String? = null,
    @b_2("subscribed")
    val subscribed: Boolean? = null,
    @b_2("filtersList")
    val filters: Filter? = null,
    @b_2("announcement")
    val announcement: Announcement? = null,
    @b_2("events")
    val events: List<Event>? = null,
    @b_2("podcasts")
    val podcasts: List<Podcast>? = null,
) {
    /**
     * Each missing field becomes a neutral value (0, empty string, false, empty filters, empty
     * lists), so only announcement can stay null.
     */
    fun toActivitiesState() = SustainabilityActivitiesDto(
        totalEvents = totalEvents ?: 0,
        qrCode = qrCode ?: "",
        subscribed = subscribed ?: false,
        filters = filters?.toDomain() ?: FilterDto(),
        announcement = announcement,
        events = events?.map { ActivitiesListItems.EventListItem(it.toDomain()) } ?: emptyList(),
        podcasts = podcasts?.map { ActivitiesListItems.PodcastListItem(it.toDomain()) } ?: emptyList(),
    )
}
