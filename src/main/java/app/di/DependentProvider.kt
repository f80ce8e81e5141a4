/*
 * Builds a SignupViewModel over an AuthenticationRepository resolved from the given BindingScope
 * through SignupAuthRepositoryTypeRef. A non-BindingScope argument, or a resolved object of
 * another type, makes a cast throw ClassCastException.
 */
package app.di

import binding.BindingScope
import functions.OneArgFunction
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import signup.SignupViewModel

object DependentProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val authenticationToken = typeToken(SignupAuthRepositoryTypeRef().superType) as JVMTypeToken<AuthenticationRepository>
        val authenticationRepository = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(authenticationToken, AuthenticationRepository::class.java)) as AuthenticationRepository
        return SignupViewModel(authenticationRepository)
    }
}
