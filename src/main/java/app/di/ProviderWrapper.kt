package app.di

import app.signupform.SignupFormViewModel
import binding.BindingScope
import functions.OneArgFunction
import network.DataRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a SignupFormViewModel over a DataRepository resolved from the given BindingScope through
 * SignupFormDataRepositoryTypeRef. invoke keeps no state, so a new view model is created on every
 * call.
 */
object ProviderWrapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val dataRepositoryToken = typeToken(SignupFormDataRepositoryTypeRef().superType) as JVMTypeToken<DataRepository>
        return SignupFormViewModel((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(dataRepositoryToken, DataRepository::class.java)) as DataRepository)
    }
}
