/*
 * Sends a vote for a group through the repository and reports the outcome through voteState.
 */
package app.leaderboard.nav

import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import app.bottle2.PrefsStore

suspend fun LeaderboardVotingViewModel.voteForLeaderboard(groupId: String) {
    val response = leaderboardRepository.vote(groupId)
    if (response is NetworkResponse.Success) {
        // The group id is saved before success is posted, so it is stored by the time an observer
        // sees Success.
        PrefsStore.setGroupId(groupId)
        voteState.postSuccess(Unit)
    } else if (response is NetworkResponse.ErrorResponse) {
        voteState.postError(response)
    }
}
