/*
 * Records PushNotificationsRepository as its generic supertype for lookups.
 */
package app.di

import network.PushNotificationsRepository

internal class ScheduleModelTypeToken : TypeReference<PushNotificationsRepository>() {
}
