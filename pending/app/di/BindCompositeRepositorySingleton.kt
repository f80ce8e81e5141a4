package app.di

import injection.BindingScope
import network.ActivityService
import network.AuthenticationRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2
import profile.ProfileViewModel

/**
 * Arguments are positional and must follow ProfileViewModel's parameter order: health, profile,
 * authentication, activity, then leaderboard.
 */
internal object BindCompositeRepositorySingleton : (BindingScope) -> ProfileViewModel {
    /**
     * Kotlin evaluates these lookups left to right, so if one throws, the later ones never run.
     * Each lookup uses its own ProfileViewModel type reference.
     */
    override fun invoke(scope: BindingScope): ProfileViewModel =
        ProfileViewModel(
            scope.container().instance<HealthRepository>(
                d_2(v_2.d(ProfileViewModelHealthRepositoryTypeRef().a) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            ),
            scope.container().instance<ProfileRepository>(
                d_2(v_2.d(ProfileViewModelProfileRepositoryTypeRef().a) as JVMTypeToken<ProfileRepository>, ProfileRepository::class.java)
            ),
            scope.container().instance<AuthenticationRepository>(
                d_2(v_2.d(ProfileViewModelAuthenticationRepositoryTypeRef().a) as JVMTypeToken<AuthenticationRepository>, AuthenticationRepository::class.java)
            ),
            scope.container().instance<ActivityService>(
                d_2(v_2.d(ProfileViewModelActivityServiceTypeRef().a) as JVMTypeToken<ActivityService>, ActivityService::class.java)
            ),
            scope.container().instance<LeaderboardRepository>(
                d_2(v_2.d(ProfileViewModelLeaderboardRepositoryTypeRef().a) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
