package network

import com.quavelio.data.models.api.FcmRegistrationBody
import retrofit2.Call

/**
 * Registers and unregisters the device's push token; both return unexecuted Calls.
 */
interface PushNotificationsRepository {
    fun registerFcmToken(model: FcmRegistrationBody): Call<Void>

    fun unregisterFcmToken(token: String): Call<Void>

    // Names the main view model uses
    fun registerToken(model: FcmRegistrationBody): Call<Void> = registerFcmToken(model)

    fun unregisterToken(token: String): Call<Void> = unregisterFcmToken(token)
}
