package app.di

import network.LeaderboardRepository
import app.di.TypeReference

/**
 * BindQuavaTroProvider reads this to resolve the LeaderboardRepository it passes in.
 */
internal class QuavaTroRepositoryTypeRef : TypeReference<LeaderboardRepository>()
