/*
 * Submits a quiz and posts either the mapped result or the error response to redeemResult. On
 * success it also clears the cached announcement and stores the new announcement id.
 */
package app.main

import app.util.postError
import app.util.postSuccess
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.network.adapters.NetworkResponse

internal suspend fun submitQuizCoroutine(viewModel: MainViewModel, body: SubmitQuizBody) {
    when (val response = viewModel.scratchAndPlayRepository.submitQuiz(body)) {
        is NetworkResponse.Success -> {
            viewModel.redeemResult.postSuccess(
                response.body!!.toSubmitQuizResult()
            )

            // Reset cached announcement and store the new announcement id
            viewModel.healthRepository.setAnnouncement(null)
            // The body is mapped a second time here. A null announcement or value skips storing an
            // id, which leaves only the cleared cache.
            response.body!!.toSubmitQuizResult().announcement?.value?.let {
                viewModel.healthRepository.setAnnouncementId(it.toInt())
            }
        }

        is NetworkResponse.ErrorResponse -> {
            viewModel.redeemResult.postError(response)
        }
    }
}
