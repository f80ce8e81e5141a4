/*
 * Further token carrying network.LeaderboardRepository as its generic supertype.
 */
package app.di

import network.LeaderboardRepository

internal class UserModelTypeToken4 : TypeReference<LeaderboardRepository>() {
}
