package com.quavelio.player

import x4.r_2

/**
 * Stores the position as given, without checking whether the event is claimed.
 */
internal suspend fun seekPositionJob(
    service: PlaybackService,
    mediaItem: r_2,
    positionSeconds: Double,
) {
    val repository = service.sustainabilityActivitiesRepository
    val eventId = mediaItem.a
    repository.updateLocation(eventId, positionSeconds)
}
