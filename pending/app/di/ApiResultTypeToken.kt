package app.di

import client.ApiResult
import org.kodein.type.TypeReference

/**
 * Captures client.ApiResult as a generic supertype readable at runtime.
 */
internal class ApiResultTypeToken : TypeReference<ApiResult>() {
}
