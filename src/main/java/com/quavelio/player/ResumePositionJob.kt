/*
 * Stores the final playback position for an event when playback ends. If the event summary says it
 * is claimed, 0.0 is stored instead; a null summary counts as unclaimed.
 */
package com.quavelio.player

import androidx.media3.common.MediaItem

internal suspend fun resumePositionJob(
    service: PlaybackService,
    mediaItem: MediaItem,
    positionSeconds: Double,
) {
    val repository = service.sustainabilityActivitiesRepository
    val eventId = mediaItem.mediaId

    val event = repository.getEventSummary(eventId)
    if (event?.isClaimed == true) {
        repository.updateLocation(eventId, 0.0)
    } else {
        repository.updateLocation(eventId, positionSeconds)
    }
}
