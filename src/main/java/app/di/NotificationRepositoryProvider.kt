package app.di

import app.data.remote.PushNotificationRepository as NotificationRepository
import app.gamification.api.NotificationApi
import org.kodein.di.bindings.NoArgBindingDI as y0_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds NotificationRepository around the NotificationApi found through SleepApiTypeToken,
 * creating a new repository on each invoke.
 */
internal class NotificationRepositoryProvider : (y0_2<Any>) -> NotificationRepository {
    override fun invoke(receiver: y0_2<Any>): NotificationRepository {
        return NotificationRepository(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(SleepApiTypeToken().superType) as JVMTypeToken<NotificationApi>,
                    NotificationApi::class.java
                )
            )
        )
    }

    companion object {
        /**
         * Stateless, so a single instance is shared.
         */
        public val INSTANCE: app.di.NotificationRepositoryProvider = NotificationRepositoryProvider()
    }
}
