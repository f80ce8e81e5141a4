package app.main

import app.util.postError
import app.util.postSuccess
import com.quavelio.data.models.api.ScratchAndPlayActivateResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Activate a scratch card through the API.  Result is sent to MainViewModel's activateResult.
 * On a successful activation the returned scratch card is stored in healthRepository.
 *
 * @param input code to activate the scratch card
 */
suspend fun MainViewModel.activate(
    input: String
) {
    when (val response = scratchAndPlayRepository.activate(input)) {
        is NetworkResponse.Success -> {
            // The success body is cast to ScratchAndPlayActivateResponse before conversion.
            val result = (response.body as ScratchAndPlayActivateResponse).toActivateDomain()
            activateResult.postSuccess(result)
            // A success response can still carry a failed activation. The stored card is replaced
            // only when the activation succeeded and returned a card; otherwise it is left as it
            // was.
            if (result.isSuccess) {
                result.scratch?.let {
                    healthRepository.setScratch(it)
                }
            }
        }
        is NetworkResponse.ErrorResponse -> {
            activateResult.postError(response)
        }
    }
}
