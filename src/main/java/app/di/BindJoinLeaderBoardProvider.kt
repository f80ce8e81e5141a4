/*
 * Builds a JoinLeaderBoardViewModel from two lookups made in constructor order:
 * LeaderboardRepository via JoinLeaderBoardRepositoryTypeRef, then HealthRepository via
 * JoinLeaderBoardHealthRepositoryTypeRef. Each key pairs that TypeRef's superType token, cast
 * unchecked, with the raw class. Each TypeRef's type argument must therefore match the type
 * requested beside it.
 */
package app.di

import app.leaderboard5.JoinLeaderBoardViewModel
import injection.BindingScope
import network.HealthRepository
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindJoinLeaderBoardProvider : (BindingScope) -> JoinLeaderBoardViewModel {
    override fun invoke(scope: BindingScope): JoinLeaderBoardViewModel =
        JoinLeaderBoardViewModel(
            scope.container().instance<LeaderboardRepository>(
                GenericJVMTypeTokenDelegate(typeToken(JoinLeaderBoardRepositoryTypeRef().superType) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            ),
            scope.container().instance<HealthRepository>(
                GenericJVMTypeTokenDelegate(typeToken(JoinLeaderBoardHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
