package app.di

import app.ui.kpi.KpiViewModel
import binding.BindingScope
import functions.OneArgFunction
import network.HealthRepository
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import runtime.Lambda

/**
 * Yields a KpiViewModel backed by the HealthRepository found in scope p1.
 */
object AdapterProvider : Lambda(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        val healthRepositoryToken = typeToken(KpiHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>
        // Throws ClassCastException if p1 is not a BindingScope.
        val healthRepository = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(healthRepositoryToken, HealthRepository::class.java)) as HealthRepository
        return KpiViewModel(healthRepository)
    }
}
