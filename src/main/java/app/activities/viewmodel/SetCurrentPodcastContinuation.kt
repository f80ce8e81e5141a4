/*
 * Asks the activity service to refresh one podcast by its id.
 */
package app.activities.viewmodel

import app.dto.PodcastDto

internal suspend fun ActivitiesViewModel.setCurrentPodcastContinuation(podcast: PodcastDto) {
    activityService.refreshPodcast(podcast.podcastId)
}
