/*
 * Wraps an ExternalDeviceService resolved from the given BindingScope in a new
 * DeviceRepositoryImpl. invoke holds no state, so each call returns a fresh repository over
 * whatever service the scope resolves.
 */
package app.di

import app.data.remote.DeviceRepositoryImpl
import app.gamification.api.ExternalDeviceService
import binding.BindingScope
import functions.OneArgFunction
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object ApiSingleton : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val externalDeviceToken = typeToken(ExternalDeviceServiceTypeRef().superType) as JVMTypeToken<ExternalDeviceService>
        return DeviceRepositoryImpl((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(externalDeviceToken, ExternalDeviceService::class.java)) as ExternalDeviceService)
    }
}
