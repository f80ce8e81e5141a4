package app.di

import app.leaderboard3.CreateLeaderBoardNameViewModel
import injection.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Each invoke resolves LeaderboardRepository through CreateLeaderBoardNameRepositoryTypeRef and
 * wraps it in a new view model.
 */
internal object BindCreateLeaderBoardNameProvider : (BindingScope) -> CreateLeaderBoardNameViewModel {
    override fun invoke(scope: BindingScope): CreateLeaderBoardNameViewModel =
        CreateLeaderBoardNameViewModel(
            scope.container().instance<LeaderboardRepository>(
                d_2(v_2.d(CreateLeaderBoardNameRepositoryTypeRef().a) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
