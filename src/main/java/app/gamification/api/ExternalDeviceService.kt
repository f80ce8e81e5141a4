/*
 * Declares four POST endpoints that all take the same DeviceModelBody and differ only in path and
 * reply: subscription details, a token string, authorization details, or nothing. Each returns a
 * NetworkResponse with ErrorModel as the error type.
 */
package app.gamification.api

import com.quavelio.data.models.DeviceAuthResponse
import com.quavelio.data.models.DeviceModelBody
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.dto.DeviceSubscribeResponse
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Links, authorizes and unlinks external health devices; every call sends the device as a JSON
 * body.
 */
interface ExternalDeviceService {

    /**
     * Subscribes the device in the body; the reply is read as DeviceSubscribeResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/devices/subscribe")
    suspend fun subscribeDevice(@Body body: DeviceModelBody): NetworkResponse<DeviceSubscribeResponse, ErrorModel>

    /**
     * The token is the plain-text response body.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/devices/token")
    suspend fun getDeviceToken(@Body body: DeviceModelBody): NetworkResponse<String, ErrorModel>

    /**
     * Takes the same body as getDeviceToken, but the reply is parsed as DeviceAuthResponse rather
     * than raw text.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/devices/authorize")
    suspend fun authorizeDevice(@Body body: DeviceModelBody): NetworkResponse<DeviceAuthResponse, ErrorModel>

    /**
     * The success type is Void, so the caller learns only whether unlinking worked and gets no
     * data back.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/devices/unregister")
    suspend fun unregisterDevice(@Body body: DeviceModelBody): NetworkResponse<Void, ErrorModel>
}
