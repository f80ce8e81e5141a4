/*
 * Binding factory that ignores its scope and creates a SwbLinkApi proxy from ApiClient.retrofit()
 * each time it is invoked.
 */
package app.di

import app.gamification.api.SwbLinkApi
import app.network.retrofit.ApiClient
import binding.BindingScope

object ApiServiceProvider : (BindingScope) -> SwbLinkApi {
    override fun invoke(scope: BindingScope): SwbLinkApi =
        ApiClient.retrofit().create(app.gamification.api.SwbLinkApi::class.java)
}
