/*
 * Binding factory that produces QuavaTroViewModel from a single container lookup.
 */
package app.di

import app.quavatro.QuavaTroViewModel
import injection.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Resolves LeaderboardRepository through QuavaTroRepositoryTypeRef and builds a new
 * QuavaTroViewModel on every invoke.
 */
internal object BindQuavaTroProvider : (BindingScope) -> QuavaTroViewModel {
    /**
     * The lookup key pairs the superType token, cast unchecked to JVMTypeToken, with
     * LeaderboardRepository's raw class. If that lookup throws, no view model is built.
     */
    override fun invoke(scope: BindingScope): QuavaTroViewModel =
        QuavaTroViewModel(
            scope.container().instance<LeaderboardRepository>(
                GenericJVMTypeTokenDelegate(typeToken(QuavaTroRepositoryTypeRef().superType) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
