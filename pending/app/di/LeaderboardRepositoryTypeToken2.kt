package app.di

import network.LeaderboardRepository
import org.kodein.type.TypeReference

/**
 * Yields the same type token as the other LeaderboardRepository tokens.
 */
class LeaderboardRepositoryTypeToken2 : TypeReference<LeaderboardRepository>()
