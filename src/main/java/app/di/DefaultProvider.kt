/*
 * Binding factory that ignores its scope and returns a new ApiResult on every call.
 */
package app.di

import app.network.ApiResult
import binding.BindingScope

object DefaultProvider : (BindingScope) -> ApiResult {
    override fun invoke(scope: BindingScope): ApiResult = ApiResult()
}
