/*
 * Fixes the type argument to LeaderboardRepository; BindLeaderboardSettingsProvider reads its
 * superType.
 */
package app.di

import network.LeaderboardRepository
import app.di.TypeReference

internal class LeaderboardSettingsRepositoryTypeRef : TypeReference<LeaderboardRepository>()
