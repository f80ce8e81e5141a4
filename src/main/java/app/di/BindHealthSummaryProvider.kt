/*
 * Builds a HealthSummaryViewModel, which is an import alias of app.chat.HealthViewModel. It wraps
 * the HealthRepository resolved with HealthSummaryRepositoryTypeRef's superType token and the raw
 * class. Each invoke returns a new instance.
 */
package app.di

import app.chat.HealthViewModel as HealthSummaryViewModel
import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindHealthSummaryProvider : (BindingScope) -> HealthSummaryViewModel {
    override fun invoke(scope: BindingScope): HealthSummaryViewModel =
        HealthSummaryViewModel(
            scope.container().instance<HealthRepository>(
                GenericJVMTypeTokenDelegate(typeToken(HealthSummaryRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
