/*
 * Builds a RepositoryImpl from two container lookups, AuthenticationRepository first and
 * AccountRepository second, which is the constructor's argument order. Each key pairs a type token
 * taken from a TypeReference subclass's superType with the raw class.
 */
package app.di

import injection.BindingScope
import app.data.AccountRepository
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import repository.RepositoryImpl

internal object BindRepositoryImplProvider : (BindingScope) -> RepositoryImpl {
    /**
     * Each key's type token is cast unchecked to JVMTypeToken, so each TypeRef's type argument
     * must match the requested type.
     */
    override fun invoke(scope: BindingScope): RepositoryImpl =
        RepositoryImpl(
            scope.container().instance<AuthenticationRepository>(
                GenericJVMTypeTokenDelegate(typeToken(RepositoryImplAuthenticationRepositoryTypeRef().superType) as JVMTypeToken<AuthenticationRepository>, AuthenticationRepository::class.java)
            ),
            scope.container().instance<AccountRepository>(
                GenericJVMTypeTokenDelegate(typeToken(RepositoryImplAccountRepositoryTypeRef().superType) as JVMTypeToken<AccountRepository>, AccountRepository::class.java)
            )
        )
}
