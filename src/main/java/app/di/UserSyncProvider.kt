/*
 * Builds a LeaderboardVotingViewModel around the LeaderboardRepository binding, located through
 * the type UserModelTypeToken carries as superType.
 */
package app.di

import app.leaderboard.nav.LeaderboardVotingViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class UserSyncProvider : (NoArgBindingDI<Any>) -> LeaderboardVotingViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): LeaderboardVotingViewModel {
        // The import picks network.LeaderboardRepository, a different class from the
        // app.data.remote one that DashboardRepositoryProvider constructs.
        return LeaderboardVotingViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UserModelTypeToken().superType) as JVMTypeToken<LeaderboardRepository>,
                    LeaderboardRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.UserSyncProvider = UserSyncProvider()
    }
}
