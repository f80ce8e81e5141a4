package app.di

import health.HealthViewModel
import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Builds a new HealthViewModel on every invoke from the HealthRepository resolved through
 * HealthViewModelRepositoryTypeRef.
 */
internal object BindHealthViewModelProvider : (BindingScope) -> HealthViewModel {
    override fun invoke(scope: BindingScope): HealthViewModel =
        HealthViewModel(
            scope.container().instance<HealthRepository>(
                d_2(v_2.d(HealthViewModelRepositoryTypeRef().a) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
