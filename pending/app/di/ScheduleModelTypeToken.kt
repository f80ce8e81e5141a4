package app.di

import network.PushNotificationsRepository
import org.kodein.type.TypeReference

/**
 * Captures PushNotificationsRepository as a generic supertype readable at runtime.
 */
internal class ScheduleModelTypeToken : TypeReference<PushNotificationsRepository>() {
}
