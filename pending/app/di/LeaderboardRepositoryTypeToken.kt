package app.di

import network.LeaderboardRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps LeaderboardRepository in superType for generic container lookups.
 */
class LeaderboardRepositoryTypeToken : TypeReference<LeaderboardRepository>()
