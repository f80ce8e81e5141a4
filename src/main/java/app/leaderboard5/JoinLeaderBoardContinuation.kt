/*
 * Sends the join request for the view model's groupCode and posts the outcome to joinResult. On
 * success it posts Unit, stores the group code as PrefsStore.groupId and saves any subscription
 * found in the response body. An error response is posted through postResult as it is.
 */
package app.leaderboard5

import app.bottle2.PrefsStore
import app.logging.Logger
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse.ErrorResponse
import com.quavelio.data.network.adapters.NetworkResponse.Success
import kotlinx.coroutines.CoroutineScope

internal class JoinLeaderBoardContinuation(
  private val viewModel: JoinLeaderBoardViewModel
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.leaderboardRepository
      .joinLeaderboard(viewModel.groupCode)
      .also { response ->
        when (response) {
          is Success -> {
            Logger.info("Joined Successfully")
            // Success is posted before the group id and subscription are saved, so observers may
            // react before those steps finish.
            viewModel.joinResult.postSuccess(Unit)
            PrefsStore.groupId = viewModel.groupCode
            response.body?.toJoinLeaderBoardModel()?.subscription?.let {
              viewModel.healthRepository.saveSubscription(it)
            }

          }
          is ErrorResponse<*> -> viewModel.joinResult.postResult(response)
        }
      }
  }
}
