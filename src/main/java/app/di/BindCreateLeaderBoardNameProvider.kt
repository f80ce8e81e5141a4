/*
 * Builds a CreateLeaderBoardNameViewModel around one LeaderboardRepository from the container. The
 * lookup is keyed by CreateLeaderBoardNameRepositoryTypeRef's superType together with
 * LeaderboardRepository's raw class. A new view model results from each invoke.
 */
package app.di

import app.leaderboard3.CreateLeaderBoardNameViewModel
import injection.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindCreateLeaderBoardNameProvider : (BindingScope) -> CreateLeaderBoardNameViewModel {
    override fun invoke(scope: BindingScope): CreateLeaderBoardNameViewModel =
        CreateLeaderBoardNameViewModel(
            scope.container().instance<LeaderboardRepository>(
                GenericJVMTypeTokenDelegate(typeToken(CreateLeaderBoardNameRepositoryTypeRef().superType) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
