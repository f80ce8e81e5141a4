/*
 * Fixes the type argument to HealthRepository; BindPushTokenProvider reads its superType.
 */
package app.di

import network.HealthRepository
import app.di.TypeReference

internal class PushTokenHealthRepositoryTypeRef : TypeReference<HealthRepository>()
