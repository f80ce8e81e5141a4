package app.main

import app.util.postError
import app.util.postSuccess
import com.quavelio.data.models.api.ScratchAndPlayResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Get the currently available scratch card from the API.  Result is sent to MainViewModel's scratchResult.
 */
suspend fun MainViewModel.getScratchAndPlay() {
    // A success with a null body changes nothing. An error clears both the stored card and the
    // quiz.
    when (val response = scratchAndPlayRepository.getScratchAndPlay()) {
        is NetworkResponse.Success -> {
            (response.body as ScratchAndPlayResponse?)?.let {
                val result = it.toScratchAndPlayResponseDomain()
                scratchResult.postSuccess(result)
                val scratch = result.scratch
                // The card and quiz are stored from the result unconditionally, replacing earlier
                // values.
                healthRepository.setScratch(scratch)
                healthRepository.setQuiz(result.quiz)
            }
        }
        is NetworkResponse.ErrorResponse -> {
            scratchResult.postError(response)
            // Clear the stored scratch card and quiz.
            healthRepository.setScratch(null)
            healthRepository.setQuiz(null)
        }
    }
}
