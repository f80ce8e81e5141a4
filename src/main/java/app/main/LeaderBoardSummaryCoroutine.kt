package app.main

import app.dto.GetConfigDto
import app.dto.PreviousRoundDto
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.PreviousRoundResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Get the leaderboard summary from the API
 * Results are sent to MainViewModel summaryResult
 *
 * @param query config used when converting the response to the domain object
 */
suspend fun MainViewModel.getLeaderBoardSummary(
    query: GetConfigDto
) {
    // A success with a null body posts nothing. An error posts a PreviousRoundDto marked not
    // available.
    when (val response = leaderboardRepository.getLeaderBoardSummary(null)) {
        is NetworkResponse.Success -> (response.body as PreviousRoundResponse?)?.let {
                // query is used only here, in the domain conversion.
                val preRoundDomain = it.toDomain(query)
                summaryResult.postSuccess(preRoundDomain)
            }
        is NetworkResponse.ErrorResponse -> {
            summaryResult.postResult(
                response,
                PreviousRoundDto(isAvailable = false)
            )
        }
    }
}
