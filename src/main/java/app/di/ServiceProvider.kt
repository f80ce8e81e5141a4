/*
 * Binding factory that ignores its scope and creates a ScratchAndQuizApi proxy from
 * ApiClient.retrofit() on each invocation.
 */
package app.di

import app.gamification.api.ScratchAndQuizApi
import app.network.retrofit.ApiClient
import binding.BindingScope

object ServiceProvider : (BindingScope) -> ScratchAndQuizApi {
    override fun invoke(scope: BindingScope): ScratchAndQuizApi =
        ApiClient.retrofit().create(app.gamification.api.ScratchAndQuizApi::class.java)
}
