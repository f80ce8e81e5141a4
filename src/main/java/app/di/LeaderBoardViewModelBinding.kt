/*
 * Binding factory for LeaderBoardViewModel. It resolves LeaderboardRepository from the scope's
 * container, keyed by LeaderboardRepositoryTypeToken's superType plus LeaderboardRepository's
 * class, and hands it to the constructor.
 */
package app.di

import app.leaderboard.LeaderBoardViewModel
import binding.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object LeaderBoardViewModelBinding : (BindingScope) -> LeaderBoardViewModel {
    override fun invoke(scope: BindingScope): LeaderBoardViewModel =
        LeaderBoardViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(LeaderboardRepositoryTypeToken().superType) as JVMTypeToken<LeaderboardRepository>,
                    LeaderboardRepository::class.java,
                ),
            ),
        )
}
