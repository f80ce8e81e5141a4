package app.di

import app.network.ApiResult
import app.di.TypeReference as r_2

/**
 * BindChatSocketManagerSingleton reads its a property to look up ApiResult.
 */
internal class ApiServiceTypeRef : r_2<ApiResult>()
