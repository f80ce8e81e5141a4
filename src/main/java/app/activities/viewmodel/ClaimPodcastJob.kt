/*
 * Claims a podcast's points through the service; on success it posts any announcement, removes the
 * podcast through the repository, then posts the id to claimAltResult, and otherwise posts the
 * error response.
 */
package app.activities.viewmodel

import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postResult
import app.util.postSuccess

internal suspend fun ActivitiesViewModel.claimPodcastJob(podcastId: String, points: Int) {
    val res = activitiesRepository.claimPodcast(podcastId, points)
    when (res) {
        is NetworkResponse.Success -> {
            res.body!!.announcement?.let { mutableAnnouncement.postValue(it) }
            activitiesRepository.removePodcast(podcastId)
            mutableClaimAltResult.postSuccess(podcastId)
        }

        is NetworkResponse.ErrorResponse -> mutableClaimAltResult.postResult(res)
    }
}
