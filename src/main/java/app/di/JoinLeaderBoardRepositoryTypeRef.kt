package app.di

import network.LeaderboardRepository
import app.di.TypeReference as r_2

/**
 * BindJoinLeaderBoardProvider reads this for its first argument, LeaderboardRepository.
 */
internal class JoinLeaderBoardRepositoryTypeRef : r_2<LeaderboardRepository>()
