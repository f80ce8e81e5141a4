package app.di

import app.leaderboard5.JoinLeaderBoardViewModel
import injection.BindingScope
import network.HealthRepository
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Arguments are positional: LeaderboardRepository first, then HealthRepository, each through its
 * own JoinLeaderBoard type reference. If the first lookup fails, the second never runs.
 */
internal object BindJoinLeaderBoardProvider : (BindingScope) -> JoinLeaderBoardViewModel {
    override fun invoke(scope: BindingScope): JoinLeaderBoardViewModel =
        JoinLeaderBoardViewModel(
            scope.container().instance<LeaderboardRepository>(
                d_2(v_2.d(JoinLeaderBoardRepositoryTypeRef().a) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            ),
            scope.container().instance<HealthRepository>(
                d_2(v_2.d(JoinLeaderBoardHealthRepositoryTypeRef().a) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
