package app.di

import app.api.ApiResult
import app.data.remote.ChatSocketManager
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * On each invoke, ChatSocketManager receives the ApiResult resolved through ApiServiceTypeRef.
 */
internal object BindChatSocketManagerSingleton : (BindingScope) -> ChatSocketManager {
    override fun invoke(scope: BindingScope): ChatSocketManager =
        ChatSocketManager(
            scope.container().instance<ApiResult>(
                d_2(v_2.d(ApiServiceTypeRef().a) as JVMTypeToken<ApiResult>, ApiResult::class.java)
            )
        )
}
