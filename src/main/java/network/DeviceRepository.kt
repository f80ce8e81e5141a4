/*
 * Suspend calls that subscribe, get a token for, authorize and unregister an external health
 * device, each sending a DeviceModelBody and answering with a NetworkResponse whose error side is
 * an ErrorModel; the default methods only forward to these under other names.
 */
package network

import com.quavelio.data.models.DeviceAuthResponse
import com.quavelio.data.models.DeviceModelBody
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.dto.DeviceSubscribeResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Links, authorizes and unlinks external health devices.
 */
interface DeviceRepository {
    suspend fun subscribeDevice(body: DeviceModelBody): NetworkResponse<DeviceSubscribeResponse, ErrorModel>

    suspend fun getDeviceToken(body: DeviceModelBody): NetworkResponse<String, ErrorModel>

    suspend fun authorizeDevice(body: DeviceModelBody): NetworkResponse<DeviceAuthResponse, ErrorModel>

    suspend fun unregisterDevice(body: DeviceModelBody): NetworkResponse<Void, ErrorModel>

    // Names the main view model uses
    suspend fun linkDevice(body: DeviceModelBody) = getDeviceToken(body)

    /**
     * Yields unregisterDevice's response unchanged.
     */
    suspend fun unlinkDevice(body: DeviceModelBody) = unregisterDevice(body)

    suspend fun subscribe(body: DeviceModelBody) = subscribeDevice(body)
}
