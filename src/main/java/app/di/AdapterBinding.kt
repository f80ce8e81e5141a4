/*
 * Binding factory for SigninViewModel. It asks the scope's container for an
 * AuthenticationRepository, keyed by the token built from AuthenticationRepositoryTypeToken's
 * superType together with that class. It passes the result as the only constructor argument.
 */
package app.di

import signin.SigninViewModel
import binding.BindingScope
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object AdapterBinding : (BindingScope) -> SigninViewModel {
    override fun invoke(scope: BindingScope): SigninViewModel =
        SigninViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(AuthenticationRepositoryTypeToken().superType) as JVMTypeToken<AuthenticationRepository>,
                    AuthenticationRepository::class.java,
                ),
            ),
        )
}
