package app.di

import binding.BindingScope
import functions.OneArgFunction
import network.HealthRepository
import network.SwbLinkService
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import pairing2.PairingViewModel

/**
 * Builds a PairingViewModel from a HealthRepository and a SwbLinkService, resolved in that order
 * from the given BindingScope through the Pairing type references. Nothing is cached, so each call
 * returns a new view model.
 */
object ManagerProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val healthRepositoryToken = typeToken(PairingHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>
        val healthRepository = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(healthRepositoryToken, HealthRepository::class.java)) as HealthRepository
        val swbLinkToken = typeToken(PairingSwbLinkServiceTypeRef().superType) as JVMTypeToken<SwbLinkService>
        // p1 keeps the BindingScope smart cast from the repository lookup, so no second cast is
        // needed.
        return PairingViewModel(healthRepository, p1.directDI().instance(GenericJVMTypeTokenDelegate(swbLinkToken, SwbLinkService::class.java)) as SwbLinkService)
    }
}
