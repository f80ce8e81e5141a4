/*
 * Fetches a group's previous round and posts the outcome to the view model's
 * previousColleaguesEvent. Success bodies are mapped to PreviousRoundDto, and errors go to
 * postResult with a fallback.
 */
package app.leaderboard

import app.dto.GetConfigDto
import app.dto.PreviousRoundDto
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse

suspend fun loadPreviousColleagues(
    viewModel: LeaderBoardViewModel,
    groupId: String?,
    isRefreshing: Boolean
) {
    when (val response = viewModel.leaderboardRepository
        .getPreviousRound(groupId)) {
        is NetworkResponse.Success -> {
            // A success with a null body posts nothing, which leaves in place whatever loading
            // state the caller posted.
            response.body?.let {
                val previousRound = it.toDomain(GetConfigDto())
                viewModel.previousColleaguesEvent.postSuccess(previousRound)
            }
        }
        is NetworkResponse.ErrorResponse -> {
            // The fallback PreviousRoundDto carries isPaging equal to isRefreshing.
            viewModel.previousColleaguesEvent.postResult(
                response,
                PreviousRoundDto(isPaging = isRefreshing)
            )
        }
    }
}
