/*
 * Builds an UnpairViewModel from a HealthRepository and a SwbLinkService, each resolved from the
 * given BindingScope through its own type reference. The service is resolved first, although the
 * constructor takes the repository as its first argument.
 */
package app.di

import binding.BindingScope
import functions.OneArgFunction
import network.HealthRepository
import network.SwbLinkService
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import pairing2.UnpairViewModel

object CompositeProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val swbLinkToken = typeToken(UnpairSwbLinkServiceTypeRef().superType) as JVMTypeToken<SwbLinkService>
        val swbLinkService = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(swbLinkToken, SwbLinkService::class.java)) as SwbLinkService
        val healthRepositoryToken = typeToken(UnpairHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>
        // p1 can call directDI here only because the earlier cast smart-casts it to BindingScope.
        return UnpairViewModel(p1.directDI().instance(GenericJVMTypeTokenDelegate(healthRepositoryToken, HealthRepository::class.java)) as HealthRepository, swbLinkService)
    }
}
