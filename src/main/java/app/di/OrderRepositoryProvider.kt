/*
 * Produces a TenantApiImpl from the TenantService binding, imported here as LocalSource and found
 * via the type OrderApiTypeToken exposes as superType.
 */
package app.di

import app.data.remote.TenantApiImpl
import app.gamification.api.TenantService as LocalSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class OrderRepositoryProvider : (NoArgBindingDI<Any>) -> TenantApiImpl {
    override fun invoke(receiver: NoArgBindingDI<Any>): TenantApiImpl {
        // Only one dependency is resolved; if no TenantService binding exists, retrieval fails
        // before TenantApiImpl is built.
        return TenantApiImpl(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(OrderApiTypeToken().superType) as JVMTypeToken<LocalSource>,
                    LocalSource::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.OrderRepositoryProvider = OrderRepositoryProvider()
    }
}
