/*
 * Binding factory for SwbApiImpl. It resolves SwbLinkApi from the scope's container, keyed by
 * SwbLinkApiTypeToken's superType plus SwbLinkApi's class, and passes it to the constructor.
 */
package app.di

import app.data.remote.SwbApiImpl
import app.gamification.api.SwbLinkApi
import binding.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object SingletonBinding1 : (BindingScope) -> SwbApiImpl {
    override fun invoke(scope: BindingScope): SwbApiImpl =
        SwbApiImpl(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(SwbLinkApiTypeToken().superType) as JVMTypeToken<SwbLinkApi>,
                    SwbLinkApi::class.java,
                ),
            ),
        )
}
