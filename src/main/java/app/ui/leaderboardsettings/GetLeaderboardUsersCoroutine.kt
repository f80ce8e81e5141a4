/*
 * Loads the participants of one group and posts them on usersResult, mapped to domain objects. An
 * ErrorResponse is posted unchanged, and other response types post nothing.
 */
package app.ui.leaderboardsettings

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse

internal class GetLeaderboardUsersCoroutine(
    private val viewModel: LeaderboardSettingsViewModel,
    private val groupId: String,
) {
    suspend operator fun invoke() {
        val response = viewModel.leaderboardRepository.getLeaderboardUsers(groupId)

        if (response is NetworkResponse.Success) {
            // A null body throws instead of posting.
            val users = response.body!!.map { it.toDomain() }
            viewModel.usersResult.postSuccess(users)
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.usersResult.postResult(response)
        }
    }
}
