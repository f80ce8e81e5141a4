package app.di

import network.LeaderboardRepository
import app.di.TypeReference as r_2

/**
 * BindLeaderboardSettingsProvider reads this for the LeaderboardRepository it passes in.
 */
internal class LeaderboardSettingsRepositoryTypeRef : r_2<LeaderboardRepository>()
