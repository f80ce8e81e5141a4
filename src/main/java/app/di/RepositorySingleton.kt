package app.di

import app.data.remote.ProfileRepository as ProfileRepositoryImpl
import app.gamification.api.ProfileApi
import binding.BindingScope
import functions.OneArgFunction
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Wraps a ProfileApi resolved from the given BindingScope in app.data.remote's ProfileRepository,
 * imported under the alias ProfileRepositoryImpl. invoke keeps no state, so a new instance is
 * built on each call.
 */
object RepositorySingleton : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val profileApiToken = typeToken(ProfileApiTypeRef().superType) as JVMTypeToken<ProfileApi>
        return ProfileRepositoryImpl((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(profileApiToken, ProfileApi::class.java)) as ProfileApi)
    }
}
