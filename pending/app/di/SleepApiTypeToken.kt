package app.di

import app.gamification.api.NotificationApi
import org.kodein.type.TypeReference

/**
 * Captures NotificationApi; NotificationRepositoryProvider keys its lookup with it.
 */
internal class SleepApiTypeToken : TypeReference<NotificationApi>() {
}
