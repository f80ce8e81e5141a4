/*
 * Asks the repository to leave a leaderboard group and reports through leaveResult: success posts
 * a Unit success, an error response is posted as is, and any other response posts nothing.
 */
package app.quavatro

import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.network.adapters.NetworkResponse
import app.util.postResult
import app.util.postSuccess

suspend fun QuavaTroViewModel.quavaTro(groupLinkModel: GroupLinkModel) {
    val result = leaderboardRepository.quavaTro(groupLinkModel)
    when (result) {
        is NetworkResponse.Success -> {
            timber.log.Timber.d("Leave leaderboard success")
            leaveResult.postSuccess(Unit)
        }
        is NetworkResponse.ErrorResponse -> leaveResult.postResult(result)
        else -> {}
    }
}
