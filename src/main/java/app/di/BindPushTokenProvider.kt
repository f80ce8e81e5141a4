/*
 * Builds a PushToken whose only constructor argument is a HealthRepository. That repository is
 * found with PushTokenHealthRepositoryTypeRef's superType token and HealthRepository's raw class.
 * Each invoke makes a new PushToken.
 */
package app.di

import injection.BindingScope
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import settings.PushToken

internal object BindPushTokenProvider : (BindingScope) -> PushToken {
    override fun invoke(scope: BindingScope): PushToken =
        PushToken(
            scope.container().instance<HealthRepository>(
                GenericJVMTypeTokenDelegate(typeToken(PushTokenHealthRepositoryTypeRef().superType) as JVMTypeToken<HealthRepository>, HealthRepository::class.java)
            )
        )
}
