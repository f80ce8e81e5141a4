package app.di

import app.data.remote.DeviceRepositoryImpl
import app.gamification.api.ExternalDeviceService
import binding.BindingScope
import functions.OneArgFunction
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import runtime.Lambda

/**
 * Wraps the ExternalDeviceService resolved from scope p1 in a DeviceRepositoryImpl.
 */
object ApiSingleton : Lambda(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        val externalDeviceToken = typeToken(ExternalDeviceServiceTypeRef().superType) as JVMTypeToken<ExternalDeviceService>
        // Throws ClassCastException if p1 is not a BindingScope.
        return DeviceRepositoryImpl((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(externalDeviceToken, ExternalDeviceService::class.java)) as ExternalDeviceService)
    }
}
