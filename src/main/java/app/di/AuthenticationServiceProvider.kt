/*
 * Binding factory that ignores its scope and creates an AuthenticationService proxy from
 * ApiClient.retrofit() each time it is invoked.
 */
package app.di

import app.gamification.api.AuthenticationService
import app.network.retrofit.ApiClient
import binding.BindingScope

object AuthenticationServiceProvider : (BindingScope) -> AuthenticationService {
    override fun invoke(scope: BindingScope): AuthenticationService =
        ApiClient.retrofit().create(app.gamification.api.AuthenticationService::class.java)
}
