package app.main

import androidx.lifecycle.viewModelScope
import app.device.ExternalDevice
import app.dto.DeviceAuthDto
import app.util.postLoading
import app.util.postResult
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch

/**
 * Authorize an external device with the API and subscribe to it on success.
 * Status and errors are sent to MainViewModel's statusResult.
 *
 * @param deviceModel the device to authorize and subscribe to
 */
suspend fun MainViewModel.authorizeAndSubscribeToDevice(
    deviceModel: ExternalDevice
) {

    val result = externalDeviceRepository.authorizeDevice(deviceModel.toBody())

    when (result) {
        is NetworkResponse.Success -> {
            // Loading is posted first. The subscription runs in its own viewModelScope coroutine,
            // so this function returns without waiting for it.
            statusResult.postLoading()
            viewModelScope.launch { subscribeToDevice(deviceModel) }
        }
        is NetworkResponse.ErrorResponse -> {
            // The failure DTO is flagged isError and carries the device's health source, so
            // observers can tell which device failed.
            statusResult.postResult(
                result,
                DeviceAuthDto(healthTrackerType = deviceModel.healthSource)
            )
        }
    }
}
