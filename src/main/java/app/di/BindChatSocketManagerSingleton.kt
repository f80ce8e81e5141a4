/*
 * Builds a ChatSocketManager from the ApiResult instance in the container. The instance is found
 * by a type token read from ApiServiceTypeRef's superType, together with ApiResult's raw class.
 */
package app.di

import app.network.ApiResult
import app.data.remote.ChatSocketManager
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindChatSocketManagerSingleton : (BindingScope) -> ChatSocketManager {
    override fun invoke(scope: BindingScope): ChatSocketManager =
        ChatSocketManager(
            scope.container().instance<ApiResult>(
                GenericJVMTypeTokenDelegate(typeToken(ApiServiceTypeRef().superType) as JVMTypeToken<ApiResult>, ApiResult::class.java)
            )
        )
}
