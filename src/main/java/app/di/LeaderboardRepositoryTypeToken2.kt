/*
 * A second token class that names LeaderboardRepository as its TypeReference argument.
 */
package app.di

import network.LeaderboardRepository

class LeaderboardRepositoryTypeToken2 : TypeReference<LeaderboardRepository>()
