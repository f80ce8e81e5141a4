/*
 * Renames a group through the repository and posts the returned group on updateNameResult, which
 * changeNameResult also exposes. An ErrorResponse is posted unchanged, and other response types
 * post nothing.
 */
package app.ui.leaderboardsettings

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.data.network.adapters.NetworkResponse

internal class UpdateLeaderboardNameCoroutine(
    private val viewModel: LeaderboardSettingsViewModel,
    private val groupId: String,
    private val newName: String
) {
    suspend operator fun invoke() {
        val response = viewModel.leaderboardRepository.updateLeaderboardName(groupId, newName)
        if (response is NetworkResponse.Success) {
            // A null body throws here instead of posting.
            val groupItem: GroupLeaderboardItem = response.body!!.toLeaderboardItem()
            viewModel.updateNameResult.postSuccess(groupItem)
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.updateNameResult.postResult(response)
        }
    }
}
