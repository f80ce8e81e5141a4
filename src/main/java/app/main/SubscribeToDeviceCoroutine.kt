/*
 * Subscribes an external device and reports the outcome through statusResult as a DeviceAuthDto.
 * On success the returned link decides what else happens. With no link, the tracker type is saved
 * at once. An automatic sync starts in both cases.
 */
package app.main

import app.device.ExternalDevice
import app.dto.DeviceAuthDto
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse

internal suspend fun subscribeToDeviceCoroutine(
    viewModel: MainViewModel,
    device: ExternalDevice
) {
    when (val response =
        viewModel.externalDeviceRepository.subscribe(device.toDeviceModelBody())) {
        is NetworkResponse.Success -> {
            val url = response.body?.link
            val deviceStatus = DeviceAuthDto(url, device.healthTrackerType)
            // A null or empty link saves the tracker type right away. A non-empty link only
            // travels to observers inside the posted status.
            if (deviceStatus.url.isNullOrEmpty()) {
                viewModel.healthRepository.setHealthTrackerType(
                    device.healthTrackerType
                )
            }
            viewModel.statusResult.postSuccess(deviceStatus)
            viewModel.startSync(isAuto = true)
        }

        is NetworkResponse.ErrorResponse -> {
            // Errors still carry a DeviceAuthDto, built with the tracker type and no url.
            viewModel.statusResult.postError(
                response,
                DeviceAuthDto(healthTrackerType = device.healthTrackerType)
            )
        }
    }
}
