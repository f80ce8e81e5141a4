package app.di

import app.quavatro.QuavaTroViewModel
import injection.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Resolves LeaderboardRepository through QuavaTroRepositoryTypeRef and builds a new
 * QuavaTroViewModel on every invoke.
 */
internal object BindQuavaTroProvider : (BindingScope) -> QuavaTroViewModel {
    override fun invoke(scope: BindingScope): QuavaTroViewModel =
        QuavaTroViewModel(
            scope.container().instance<LeaderboardRepository>(
                d_2(v_2.d(QuavaTroRepositoryTypeRef().a) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
