/*
 * Gson-mapped reply listing events and podcasts along with filters, an announcement and
 * subscription state. toActivitiesState turns it into a SustainabilityActivitiesDto.
 */
package com.quavelio.data.models.api

import app.activities.ActivitiesListItems
import app.dto.FilterDto
import app.dto.SustainabilityActivitiesDto
import com.google.gson.annotations.SerializedName

data class SustainabilityActivitiesResponse(
    @SerializedName("totalEvents")
    val totalEvents: Int? = null,
    @SerializedName("qrCode")
    val qrCode: String? = null,
    @SerializedName("subscribed")
    val subscribed: Boolean? = null,
    @SerializedName("filtersList")
    val filters: Filter? = null,
    @SerializedName("announcement")
    val announcement: Announcement? = null,
    @SerializedName("events")
    val events: List<Event>? = null,
    @SerializedName("podcasts")
    val podcasts: List<Podcast>? = null,
) {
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
