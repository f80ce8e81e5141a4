/*
 * Fixes TypeReference's type argument to PushNotificationsRepository for type-token lookups.
 */
package app.di

import network.PushNotificationsRepository
import app.di.TypeReference

internal class PushNotificationsRepositoryTypeRef : TypeReference<PushNotificationsRepository>()
