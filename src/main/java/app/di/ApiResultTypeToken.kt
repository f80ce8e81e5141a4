/*
 * Records ApiResult as a generic supertype that survives type erasure.
 */
package app.di

import app.network.ApiResult

internal class ApiResultTypeToken : TypeReference<ApiResult>() {
}
