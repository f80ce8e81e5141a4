package app.di

import android.content.Context
import app.beacon.BeaconSyncManager
import binding.BindingScope
import functions.OneArgFunction
import network.DataRepository
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Constructs a BeaconSyncManager from a Context, a DataRepository and a HealthRepository, resolved
 * in that order from the BindingScope passed to invoke. A failed lookup or cast throws before the
 * manager is built, and nothing is cached, so every call yields a new manager.
 */
object ContextBoundSingleton : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val contextToken = typeToken(ContextTypeRef().superType) as JVMTypeToken<Context>
        val context = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(contextToken, Context::class.java)) as Context
        val dataRepositoryToken = typeToken(BeaconDataRepositoryTypeRef().superType) as JVMTypeToken<DataRepository>
        // Relies on p1 already being smart-cast to BindingScope by the Context lookup above.
        val dataRepository = p1.directDI().instance(GenericJVMTypeTokenDelegate(dataRepositoryToken, DataRepository::class.java)) as DataRepository
        val healthRepositoryToken = typeToken(BeaconHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>
        return BeaconSyncManager(context, dataRepository, p1.directDI().instance(GenericJVMTypeTokenDelegate(healthRepositoryToken, HealthRepository::class.java)) as HealthRepository)
    }
}
