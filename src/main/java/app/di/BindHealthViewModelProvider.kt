/*
 * Builds a health.viewmodel.HealthViewModel around one HealthRepository. The repository is looked
 * up by HealthViewModelRepositoryTypeRef's superType token and HealthRepository's raw class. Each
 * invoke constructs a new view model.
 */
package app.di

import health.viewmodel.HealthViewModel
import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindHealthViewModelProvider : (BindingScope) -> HealthViewModel {
    override fun invoke(scope: BindingScope): HealthViewModel =
        HealthViewModel(
            scope.container().instance<HealthRepository>(
                GenericJVMTypeTokenDelegate(typeToken(HealthViewModelRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
