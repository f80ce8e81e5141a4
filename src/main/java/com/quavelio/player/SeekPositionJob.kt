/*
 * Stores the given playback position, in seconds, for the event whose id is the media item id.
 */
package com.quavelio.player

import androidx.media3.common.MediaItem

internal suspend fun seekPositionJob(
    service: PlaybackService,
    mediaItem: MediaItem,
    positionSeconds: Double,
) {
    val repository = service.sustainabilityActivitiesRepository
    val eventId = mediaItem.mediaId
    repository.updateLocation(eventId, positionSeconds)
}
