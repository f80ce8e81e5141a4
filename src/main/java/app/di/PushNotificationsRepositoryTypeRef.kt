package app.di

import network.PushNotificationsRepository
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, PushNotificationsRepository.
 */
internal class PushNotificationsRepositoryTypeRef : r_2<PushNotificationsRepository>()
