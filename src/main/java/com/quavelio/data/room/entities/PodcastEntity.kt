package com.quavelio.data.room.entities

import app.dto.PodcastDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * isPlaying and watchedSeconds are var so playback state can change in place. They default to
 * false and 0.0 when not given.
 */
data class PodcastEntity(
    val id: String,
    @b_2("title")
    val title: String,
    @b_2("description")
    val description: String?,
    @b_2("shortDescription")
    val shortDescription: String?,
    @b_2("bannerImage")
    val bannerImage: String?,
    @b_2("category")
    val category: Int,
    @b_2("value")
    val value: Int,
    @b_2("podcastUrl")
    val podcastUrl: String,
    @b_2("duration")
    val duration: String,
    @b_2("isClaimed")
    val isClaimed: Boolean,
    @b_2("isPlaying")
    var isPlaying: Boolean = false,
    @b_2("durationInSeconds")
    val durationInSeconds: Double = 0.0,
    @b_2("watchedSeconds")
    var watchedSeconds: Double = 0.0

) {
    /**
     * The leading arguments are positional, so their order must match PodcastDto's constructor.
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
