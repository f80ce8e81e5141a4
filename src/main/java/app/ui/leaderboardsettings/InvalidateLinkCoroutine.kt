/*
 * Invalidates a group link through the repository and, on success, posts true on
 * linkInvalidatedResult without reading the body. An ErrorResponse is posted unchanged, and other
 * response types post nothing.
 */
package app.ui.leaderboardsettings

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.network.adapters.NetworkResponse

internal class InvalidateLinkCoroutine(
    private val viewModel: LeaderboardSettingsViewModel,
    private val model: GroupLinkModel
) {
    suspend operator fun invoke() {
        val response = viewModel.leaderboardRepository.invalidateLink(model)
        if (response is NetworkResponse.Success) {
            viewModel.linkInvalidatedResult.postSuccess(true)
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.linkInvalidatedResult.postResult(response)
        }
    }
}
