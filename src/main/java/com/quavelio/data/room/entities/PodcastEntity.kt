/*
 * Holds one podcast record with Gson field names and converts it into a PodcastDto for the rest of
 * the app. isPlaying and watchedSeconds are the only mutable fields, so playback state can be
 * updated in place while every other field stays fixed.
 */
package com.quavelio.data.room.entities

import app.dto.PodcastDto
import com.google.gson.annotations.SerializedName

data class PodcastEntity(
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("shortDescription")
    val shortDescription: String?,
    @SerializedName("bannerImage")
    val bannerImage: String?,
    @SerializedName("category")
    val category: Int,
    @SerializedName("value")
    val value: Int,
    @SerializedName("podcastUrl")
    val podcastUrl: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("isClaimed")
    val isClaimed: Boolean,
    @SerializedName("isPlaying")
    var isPlaying: Boolean = false,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Double = 0.0,
    @SerializedName("watchedSeconds")
    var watchedSeconds: Double = 0.0

) {
    /**
     * The first ten arguments are positional, so their order must follow PodcastDto's parameter
     * order. The last three are passed by name.
     */
    fun toModel() = PodcastDto(
        id, title, description, shortDescription,
        bannerImage, category, value,
        podcastUrl, duration, isClaimed,
        isPlaying = isPlaying,
        durationInSeconds = durationInSeconds,
        watchedSeconds = watchedSeconds
    )

    /** Same as [toModel]. */
    fun toDto() = toModel()
}
