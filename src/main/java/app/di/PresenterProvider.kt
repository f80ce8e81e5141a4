package app.di

import auth.LogoutViewModel
import binding.BindingScope
import functions.OneArgFunction
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a LogoutViewModel over an AuthenticationRepository resolved from the given BindingScope
 * through LogoutAuthRepositoryTypeRef. A wrong argument type, or a resolved object of another
 * type, makes one of the casts throw ClassCastException.
 */
object PresenterProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val authenticationToken = typeToken(LogoutAuthRepositoryTypeRef().superType) as JVMTypeToken<AuthenticationRepository>
        val authenticationRepository = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(authenticationToken, AuthenticationRepository::class.java)) as AuthenticationRepository
        return LogoutViewModel(authenticationRepository)
    }
}
