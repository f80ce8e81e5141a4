/*
 * Builds an AuthRepositoryImpl around one AuthenticationService resolved from the container. The
 * lookup key pairs a type token with AuthenticationService's raw class. The type token is taken
 * from OrderServiceTypeToken's superType and cast unchecked.
 */
package app.di

import app.gamification.api.AuthenticationService
import app.data.remote.AuthRepositoryImpl
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindAuthRepositorySingleton : (BindingScope) -> AuthRepositoryImpl {
    override fun invoke(scope: BindingScope): AuthRepositoryImpl =
        AuthRepositoryImpl(
            scope.container().instance<AuthenticationService>(
                GenericJVMTypeTokenDelegate(typeToken(OrderServiceTypeToken().superType) as JVMTypeToken<AuthenticationService>, AuthenticationService::class.java)
            )
        )
}
