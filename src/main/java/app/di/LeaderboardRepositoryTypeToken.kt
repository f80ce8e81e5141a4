/*
 * Token class whose TypeReference argument is network.LeaderboardRepository, used for container
 * lookups.
 */
package app.di

import network.LeaderboardRepository

class LeaderboardRepositoryTypeToken : TypeReference<LeaderboardRepository>()
