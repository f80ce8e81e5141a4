/*
 * Unlinks the wearable through SwbLinkService and posts the result to unlinkState. On success it
 * sets SWB as enabled and not connected in HealthRepository before posting success, the reverse of
 * the setSwbEnabled(false) done when linking; on an error it posts the failed response. No loading
 * state is posted while the call runs.
 */
package pairing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.Resource
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import network.HealthRepository
import network.SwbLinkService
import timber.log.Timber

class UnpairViewModel(
    val healthRepository: HealthRepository,
    val swbRepository: SwbLinkService
) : ViewModel() {

    val unlinkState = MutableLiveData<Resource<Unit>>()

    fun unlinkSwb() {
        viewModelScope.launch {
            when (val result = swbRepository.disconnectSwb()) {
                is NetworkResponse.Success -> {
                    healthRepository.setSwbEnabled(true)
                    healthRepository.setSwbConnected(false)
                    Timber.e("Unlink success")
                    unlinkState.postSuccess(Unit)
                }
                is NetworkResponse.ErrorResponse -> {
                    unlinkState.postError(result)
                }

            }

        }

    }
}
