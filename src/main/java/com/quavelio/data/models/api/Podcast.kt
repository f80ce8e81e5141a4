/*
 * Holds a podcast record as read from the API and converts it to a PodcastDto for the domain layer
 * or to a PodcastEntity for Room storage. Both conversions turn missing strings into empty ones, a
 * missing category into ActivityType.NONE.value and a missing value into 0. Both also derive
 * durationInSeconds by parsing duration to milliseconds and dividing by 1000.
 */
package com.quavelio.data.models.api

import app.dto.PodcastDto
import app.util.parseDurationMillis
import com.quavelio.data.room.entities.PodcastEntity
import com.google.gson.annotations.SerializedName
import sustainability.ActivityType

data class Podcast(

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("shortDesc")
	val shortDesc: String? = null,

	@SerializedName("bannerImage")
	val bannerImage: String? = null,

	@SerializedName("podCastUrl")
	val podcastUrl: String? = null,


	@SerializedName("category")
	val category: Int? = null,

	@SerializedName("value")
	val value: Int? = null,

	@SerializedName("duration")
	val duration: String? = null,

	@SerializedName("isClaimed")
	val isClaimed: Boolean? = null
) {
	/**
	 * Every mapped podcast starts unplayed, with isPlaying false and watchedSeconds 0.0. A null
	 * duration gives 0.0 seconds, while a string parsed to 90000 ms gives 90.0.
	 */
	fun toDomain() = PodcastDto(
			podcastId = this.id ?: "",
			title = this.title ?: "",
			description = this.description,
			shortDescription = this.shortDesc,
			bannerImage = this.bannerImage,
			category = this.category ?: ActivityType.NONE.value,
			value = this.value ?: 0,
			podcastUrl = this.podcastUrl ?: "",
			duration = this.duration ?: "",
			isClaimed = this.isClaimed ?: false,
			durationInSeconds = duration?.let { parseDurationMillis(it) / 1000.0 } ?: 0.0,
	    isPlaying = false,
			watchedSeconds = 0.0
	)


	fun toEntity() = PodcastEntity(
			id = this.id ?: "",
			title = this.title ?: "",
			description = this.description,
			shortDescription = this.shortDesc,
			bannerImage = this.bannerImage,
			category = this.category ?: ActivityType.NONE.value,
			value = this.value ?: 0,
			podcastUrl = this.podcastUrl ?: "",
			duration = this.duration ?: "",
			isClaimed = this.isClaimed ?: false,
			durationInSeconds = duration?.let { parseDurationMillis(it) / 1000.0 } ?: 0.0
	)
}
