package app.di

import network.HealthRepository
import app.di.TypeReference as r_2

/**
 * BindPushTokenProvider reads this for the HealthRepository it passes to PushToken.
 */
internal class PushTokenHealthRepositoryTypeRef : r_2<HealthRepository>()
