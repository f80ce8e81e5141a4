/*
 * Fixes the type argument to ApiResult; BindChatSocketManagerSingleton reads its superType.
 */
package app.di

import app.network.ApiResult
import app.di.TypeReference

internal class ApiServiceTypeRef : TypeReference<ApiResult>()
