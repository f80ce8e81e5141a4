/*
 * LeaderboardRepository token that UserSyncProvider reads for its lookup.
 */
package app.di

import network.LeaderboardRepository

internal class UserModelTypeToken : TypeReference<LeaderboardRepository>() {
}
