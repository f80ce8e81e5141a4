/*
 * Assembles a LeaderboardRepository from two container bindings, the LeaderboardService and the
 * AccountRepository, each found by the type its token subclass carries.
 */
package app.di

import app.data.AccountRepository
import app.data.remote.LeaderboardRepository
import app.gamification.api.LeaderboardService as ChartDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class DashboardRepositoryProvider : (NoArgBindingDI<Any>) -> LeaderboardRepository {
    override fun invoke(receiver: NoArgBindingDI<Any>): LeaderboardRepository {
        // Arguments are positional, so this order must match the LeaderboardRepository
        // constructor; both lookups run on every invoke.
        return LeaderboardRepository(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ActivityApiTypeToken2().superType) as JVMTypeToken<ChartDao>,
                    ChartDao::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ChartDaoTypeToken2().superType) as JVMTypeToken<AccountRepository>,
                    AccountRepository::class.java
                )
            )
        )
    }

    /**
     * Holds no state, so one shared INSTANCE can serve as the binding's factory.
     */
    companion object {
        public val INSTANCE: app.di.DashboardRepositoryProvider = DashboardRepositoryProvider()
    }
}
