/*
 * Builds a LeaderboardSettingsViewModel around one LeaderboardRepository. The repository is
 * resolved with a type token from LeaderboardSettingsRepositoryTypeRef's superType and
 * LeaderboardRepository's raw class. Each invoke constructs a new view model.
 */
package app.di

import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import injection.BindingScope
import network.LeaderboardRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindLeaderboardSettingsProvider : (BindingScope) -> LeaderboardSettingsViewModel {
    override fun invoke(scope: BindingScope): LeaderboardSettingsViewModel =
        LeaderboardSettingsViewModel(
            scope.container().instance<LeaderboardRepository>(
                GenericJVMTypeTokenDelegate(typeToken(LeaderboardSettingsRepositoryTypeRef().superType) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
