package app.di

import app.leaderboard.nav.LeaderboardVotingViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps LeaderboardVotingViewModel readable in superType despite generic erasure.
 */
class LeaderboardVotingViewModelTypeRef : TypeReference<LeaderboardVotingViewModel>()
