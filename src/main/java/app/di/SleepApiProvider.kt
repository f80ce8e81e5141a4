/*
 * Creates the NotificationApi proxy from the shared ApiClient Retrofit instance, so it shares that
 * instance's base URL, converters and HTTP client.
 */
package app.di

import app.gamification.api.NotificationApi
import app.network.retrofit.ApiClient
import org.kodein.di.bindings.NoArgBindingDI

internal class SleepApiProvider : (NoArgBindingDI<Any>) -> NotificationApi {
    override fun invoke(receiver: NoArgBindingDI<Any>): NotificationApi {
        return ApiClient.retrofit.create(NotificationApi::class.java)
    }

    companion object {
        public val INSTANCE: app.di.SleepApiProvider = SleepApiProvider()
    }
}
