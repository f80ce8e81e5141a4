/*
 * Builds the PushNotificationRepository, imported as NotificationRepository, around the
 * NotificationApi bound in the container. SleepApiProvider in this package creates such an API
 * from the shared Retrofit client.
 */
package app.di

import app.data.remote.PushNotificationRepository as NotificationRepository
import app.gamification.api.NotificationApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class NotificationRepositoryProvider : (NoArgBindingDI<Any>) -> NotificationRepository {
    override fun invoke(receiver: NoArgBindingDI<Any>): NotificationRepository {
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
         * This stateless singleton is used as the binding's factory function.
         */
        public val INSTANCE: app.di.NotificationRepositoryProvider = NotificationRepositoryProvider()
    }
}
