package app.di

import app.gamification.api.NotificationApi
import app.network.retrofit.ApiClient
import org.kodein.di.bindings.NoArgBindingDI as y0_2

/**
 * Reuses ApiClient.retrofit, calling create for NotificationApi on every invoke.
 */
internal class SleepApiProvider : (y0_2<Any>) -> NotificationApi {
    override fun invoke(receiver: y0_2<Any>): NotificationApi {
        return ApiClient.retrofit.create(NotificationApi::class.java)
    }

    companion object {
        public val INSTANCE: app.di.SleepApiProvider = SleepApiProvider()
    }
}
