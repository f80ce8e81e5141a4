/*
 * Builds an OnboardingViewModel from four container bindings: HealthRepository, ProfileRepository,
 * ReportRepository and AuthenticationRepository. Each is found through a token subclass whose
 * superType names the type.
 */
package app.di

import app.onboarding2.OnboardingViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.AuthenticationRepository
import network.HealthRepository
import network.ProfileRepository
import network.ReportRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class DashboardViewModelProvider : (NoArgBindingDI<Any>) -> OnboardingViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): OnboardingViewModel {
        // Kotlin evaluates arguments left to right, so if a binding for an earlier type is
        // missing, construction stops before later ones are fetched.
        return OnboardingViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(OnboardingHealthRepositoryTypeToken().superType) as JVMTypeToken<HealthRepository>,
                    HealthRepository::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(OnboardingProfileRepositoryTypeToken().superType) as JVMTypeToken<ProfileRepository>,
                    ProfileRepository::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(SyncStateTypeToken().superType) as JVMTypeToken<ReportRepository>,
                    ReportRepository::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(GoalModelTypeToken().superType) as JVMTypeToken<AuthenticationRepository>,
                    AuthenticationRepository::class.java
                )
            )
        )
    }

    /**
     * This single stateless instance is reused by the binding.
     */
    companion object {
        public val INSTANCE: app.di.DashboardViewModelProvider = DashboardViewModelProvider()
    }
}
