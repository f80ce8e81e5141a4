/*
 * Forwards FCM token registration and unregistration to NotificationApi and returns the Retrofit
 * Call without running it, so the caller chooses whether to execute or enqueue it.
 */
package app.data.remote

import network.PushNotificationsRepository
import app.gamification.api.NotificationApi
import com.quavelio.data.models.api.FcmRegistrationBody
import retrofit2.Call

class PushNotificationRepository(
    private val pushNotificationService: NotificationApi
) : PushNotificationsRepository {

    override fun registerFcmToken(model: FcmRegistrationBody): Call<Void> =
        pushNotificationService.registerDevice(model)

    override fun unregisterFcmToken(token: String): Call<Void> =
        pushNotificationService.unregisterUser(token)
}
