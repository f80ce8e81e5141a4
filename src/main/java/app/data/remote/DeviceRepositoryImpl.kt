/*
 * Forwards subscribe, token, authorize and unregister requests for an external device to
 * ExternalDeviceService, passing the same DeviceModelBody type to each and returning the service's
 * NetworkResponse unchanged. The class implements network.DeviceRepository, which is imported here
 * under the alias CalorieModel.
 */
package app.data.remote

import com.quavelio.data.models.DeviceAuthResponse
import com.quavelio.data.models.DeviceModelBody
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.dto.DeviceSubscribeResponse
import com.quavelio.data.network.adapters.NetworkResponse
import app.gamification.api.ExternalDeviceService
import network.DeviceRepository as CalorieModel

class DeviceRepositoryImpl(
    private val externalDeviceService: ExternalDeviceService
) : CalorieModel {
    override suspend fun subscribeDevice(body: DeviceModelBody): NetworkResponse<DeviceSubscribeResponse, ErrorModel> =
        externalDeviceService.subscribeDevice(body)

    /**
     * The token arrives as a plain String on the success side of the NetworkResponse.
     */
    override suspend fun getDeviceToken(body: DeviceModelBody): NetworkResponse<String, ErrorModel> =
        externalDeviceService.getDeviceToken(body)

    override suspend fun authorizeDevice(body: DeviceModelBody): NetworkResponse<DeviceAuthResponse, ErrorModel> =
        externalDeviceService.authorizeDevice(body)

    override suspend fun unregisterDevice(body: DeviceModelBody): NetworkResponse<Void, ErrorModel> =
        externalDeviceService.unregisterDevice(body)
}
