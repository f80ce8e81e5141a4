package app.di

import network.LeaderboardRepository
import org.kodein.type.TypeReference

/**
 * Captures network.LeaderboardRepository, as UserModelTypeToken and UserModelTypeToken4 also do.
 */
internal class UserModelTypeToken2 : TypeReference<LeaderboardRepository>() {
}
