/*
 * Removes the selected participant through the repository. On success it posts Unit on
 * removeUserResult, and an ErrorResponse is posted unchanged; other response types post nothing.
 */
package app.ui.leaderboardsettings

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse

internal class RemoveUserCoroutine(private val viewModel: LeaderboardSettingsViewModel) {
    suspend operator fun invoke() {
        // Throws before the request if no user is selected, its id is null or newName is unset.
        val userId = viewModel.selectedUser?.id!!
        val newName = viewModel.newName!!
        val response = viewModel.leaderboardRepository.removeUser(userId, newName)
        if (response is NetworkResponse.Success) {
            viewModel.removeUserResult.postSuccess(Unit)
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.removeUserResult.postResult(response)
        }
    }
}
