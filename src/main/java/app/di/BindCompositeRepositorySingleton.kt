/*
 * Assembles a ProfileViewModel from five container lookups: HealthRepository, ProfileRepository,
 * AuthenticationRepository, ActivityService and LeaderboardRepository. Kotlin evaluates arguments
 * left to right, so they resolve in that order, which is also the constructor's argument order.
 * Each lookup pairs a type token from its own ProfileViewModel-prefixed TypeRef's superType with
 * the raw class. Each of the five dependencies therefore has a dedicated key object, even where
 * the same type is resolved elsewhere.
 */
package app.di

import injection.BindingScope
import network.ActivityService
import network.AuthenticationRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import profile.ProfileViewModel

/**
 * Produces a ProfileViewModel, constructing a new one on every invoke.
 */
internal object BindCompositeRepositorySingleton : (BindingScope) -> ProfileViewModel {
    /**
     * If any lookup throws, invoke exits before the ProfileViewModel constructor is reached.
     */
    override fun invoke(scope: BindingScope): ProfileViewModel =
        ProfileViewModel(
            scope.container().instance<HealthRepository>(
                GenericJVMTypeTokenDelegate(typeToken(ProfileViewModelHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            ),
            scope.container().instance<ProfileRepository>(
                GenericJVMTypeTokenDelegate(typeToken(ProfileViewModelProfileRepositoryTypeRef().superType) as JVMTypeToken<ProfileRepository>, ProfileRepository::class.java)
            ),
            scope.container().instance<AuthenticationRepository>(
                GenericJVMTypeTokenDelegate(typeToken(ProfileViewModelAuthenticationRepositoryTypeRef().superType) as JVMTypeToken<AuthenticationRepository>, AuthenticationRepository::class.java)
            ),
            scope.container().instance<ActivityService>(
                GenericJVMTypeTokenDelegate(typeToken(ProfileViewModelActivityServiceTypeRef().superType) as JVMTypeToken<ActivityService>, ActivityService::class.java)
            ),
            scope.container().instance<LeaderboardRepository>(
                GenericJVMTypeTokenDelegate(typeToken(ProfileViewModelLeaderboardRepositoryTypeRef().superType) as JVMTypeToken<LeaderboardRepository>, LeaderboardRepository::class.java)
            )
        )
}
