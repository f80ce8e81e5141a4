/*
 * Creates a ProfileApi implementation from ApiClient.retrofit() on every invoke, without any
 * container lookup.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.ProfileApi
import injection.BindingScope

internal object BindProfileApiProvider : (BindingScope) -> ProfileApi {
    override fun invoke(scope: BindingScope): ProfileApi =
        ApiClient.retrofit().create(ProfileApi::class.java)
}
