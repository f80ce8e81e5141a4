package app.di

import healthsummary.HealthSummaryViewModel
import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Builds a new HealthSummaryViewModel on every invoke from the HealthRepository resolved through
 * HealthSummaryRepositoryTypeRef.
 */
internal object BindHealthSummaryProvider : (BindingScope) -> HealthSummaryViewModel {
    override fun invoke(scope: BindingScope): HealthSummaryViewModel =
        HealthSummaryViewModel(
            scope.container().instance<HealthRepository>(
                d_2(v_2.d(HealthSummaryRepositoryTypeRef().a) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
