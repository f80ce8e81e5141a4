package app.di

import app.leaderboard.nav.LeaderboardVotingViewModel

/**
 * Subclasses TypeReference with LeaderboardVotingViewModel as its only type argument.
 */
class LeaderboardVotingViewModelTypeRef : TypeReference<LeaderboardVotingViewModel>()
