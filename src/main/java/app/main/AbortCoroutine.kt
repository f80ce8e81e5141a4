package app.main

import app.util.postSuccess
import app.util.postError
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Request an abort from the scratch and play API.  Result is sent to MainViewModel's clearEvent.
 *
 * @param input identifier sent with the abort request
 */
suspend fun MainViewModel.abort(
    input: String
) {
    // Only a successful abort clears the stored scratch card; an error response leaves the stored
    // card as it was.
    when (val response = scratchAndPlayRepository.abort(input)) {
        is NetworkResponse.Success -> {
            clearEvent.postSuccess(Unit)
            // Clear the stored scratch card.
            healthRepository.setScratch(null)
        }
        is NetworkResponse.ErrorResponse -> {
            clearEvent.postError(response)
        }
    }
}
