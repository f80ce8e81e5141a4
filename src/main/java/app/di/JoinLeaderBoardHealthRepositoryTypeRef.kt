package app.di

import network.HealthRepository
import app.di.TypeReference as r_2

/**
 * BindJoinLeaderBoardProvider reads this for its second argument, HealthRepository.
 */
internal class JoinLeaderBoardHealthRepositoryTypeRef : r_2<HealthRepository>()
