/*
 * Sends the new like state for one campaign activity. Success posts null, and any failure is
 * posted as a MaintenanceError.
 */
package app.activities.viewmodel

import com.quavelio.data.models.api.UpdateLikeStatusActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postError
import app.util.postSuccess

internal suspend fun ActivitiesViewModel.updateLikeStatusContinuation(isLiked: Boolean, campaignActivityId: String) {
    val response = activityService.updateLikeStatus(body = UpdateLikeStatusActivitiesBody(isLiked, campaignActivityId))
    when (response) {
        // A null isSuccess counts as failure, because only true passes the check.
        response -> if (response.isSuccess == true) mutableActivities.postSuccess(null) else mutableActivities.postError(
            NetworkResponse.ErrorResponse.MaintenanceError
        )
    }
}
