package app.di

import app.api.ApiResult
import org.kodein.type.r_2

/**
 * BindChatSocketManagerSingleton reads its a property to look up ApiResult.
 */
internal class ApiServiceTypeRef : r_2<ApiResult>()
