package app.di

import network.LeaderboardRepository
import app.di.TypeReference as r_2

/**
 * BindQuavaTroProvider reads this to resolve the LeaderboardRepository it passes in.
 */
internal class QuavaTroRepositoryTypeRef : r_2<LeaderboardRepository>()
