package app.di

import app.data.remote.RewardApiImpl
import app.gamification.api.RewardsApi
import binding.BindingScope
import functions.OneArgFunction
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Wraps a RewardsApi resolved from the given BindingScope in a new RewardApiImpl. invoke holds no
 * state, so each call yields a separate wrapper over the resolved API.
 */
object ServiceSingleton : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val rewardsApiToken = typeToken(RewardsApiTypeRef().superType) as JVMTypeToken<RewardsApi>
        return RewardApiImpl((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(rewardsApiToken, RewardsApi::class.java)) as RewardsApi)
    }
}
