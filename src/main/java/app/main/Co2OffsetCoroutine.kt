package app.main

import app.util.postError
import app.util.postSuccess
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Post a co2 offset to the API.  The returned offset total is stored in healthRepository.
 *
 * The response is sent to MainViewModel carbonOffsetResult.
 *
 * @param carbonOffset the amount of co2 that was offset
 */
suspend fun MainViewModel.postCo2Offset(
    carbonOffset: Double
) {
    when (val response = dataRepository.postCarbonOffset(carbonOffset)) {
        is NetworkResponse.Success -> {
            // The total is stored before the result is posted. A null body sets the stored total
            // to null.
            healthRepository.setCarbonOffset(
                (response.body as CarbonOffsetResponse?)?.carbonOffsetTotal
            )
            carbonOffsetResult.postSuccess(response.body as CarbonOffsetResponse?)
        }
        is NetworkResponse.ErrorResponse -> {
            carbonOffsetResult.postError(response)
        }
    }
}
