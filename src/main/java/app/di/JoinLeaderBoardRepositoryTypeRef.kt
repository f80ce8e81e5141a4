/*
 * Fixes the type argument to LeaderboardRepository; BindJoinLeaderBoardProvider's first lookup
 * uses it.
 */
package app.di

import network.LeaderboardRepository
import app.di.TypeReference

internal class JoinLeaderBoardRepositoryTypeRef : TypeReference<LeaderboardRepository>()
