/*
 * NotificationApi token through which NotificationRepositoryProvider resolves its dependency.
 */
package app.di

import app.gamification.api.NotificationApi

internal class SleepApiTypeToken : TypeReference<NotificationApi>() {
}
