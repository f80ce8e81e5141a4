/*
 * Builds a KpiViewModel around a HealthRepository resolved from the BindingScope passed to invoke.
 * invoke keeps no state, so every call constructs a fresh view model.
 */
package app.di

import app.ui.kpi.KpiViewModel
import binding.BindingScope
import functions.OneArgFunction
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object AdapterProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val healthRepositoryToken = typeToken(KpiHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>
        // Throws ClassCastException if the argument is not a BindingScope or the resolved object
        // is not a HealthRepository.
        val healthRepository = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(healthRepositoryToken, HealthRepository::class.java)) as HealthRepository
        return KpiViewModel(healthRepository)
    }
}
