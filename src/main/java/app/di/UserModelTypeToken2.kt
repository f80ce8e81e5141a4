/*
 * Another token recording network.LeaderboardRepository as its supertype.
 */
package app.di

import network.LeaderboardRepository

internal class UserModelTypeToken2 : TypeReference<LeaderboardRepository>() {
}
