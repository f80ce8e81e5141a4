package app.di

import network.LeaderboardRepository
import org.kodein.type.TypeReference

/**
 * Captures network.LeaderboardRepository, the same type as UserModelTypeToken.
 */
internal class UserModelTypeToken4 : TypeReference<LeaderboardRepository>() {
}
