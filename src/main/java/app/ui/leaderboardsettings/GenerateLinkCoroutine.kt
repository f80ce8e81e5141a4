/*
 * Asks the repository for a new group link and posts the share link built from the returned group
 * on generateLinkResult. An ErrorResponse is posted unchanged, and any other response type posts
 * nothing.
 */
package app.ui.leaderboardsettings

import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.data.network.adapters.NetworkResponse
import timber.log.Timber

internal class GenerateLinkCoroutine(
    private val viewModel: LeaderboardSettingsViewModel,
    private val model: GroupLinkModel
) {
    suspend operator fun invoke() {
        val response = viewModel.leaderboardRepository.generateLink(model)
        if (response is NetworkResponse.Success) {
            val groupItem: GroupLeaderboardItem = response.body!!.toLeaderboardItem()
            // A null share link throws here, before anything is posted or logged.
            viewModel.generateLinkResult.postSuccess(groupItem.buildShareLink()!!)
            Timber.d("Create link success: $groupItem")
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.generateLinkResult.postResult(response)
        }
    }
}
