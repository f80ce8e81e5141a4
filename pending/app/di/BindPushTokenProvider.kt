package app.di

import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2
import push.PushToken

/**
 * Each invoke builds a PushToken around the HealthRepository resolved through
 * PushTokenHealthRepositoryTypeRef.
 */
internal object BindPushTokenProvider : (BindingScope) -> PushToken {
    override fun invoke(scope: BindingScope): PushToken =
        PushToken(
            scope.container().instance<HealthRepository>(
                d_2(v_2.d(PushTokenHealthRepositoryTypeRef().a) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
