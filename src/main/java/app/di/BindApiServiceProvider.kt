/*
 * Creates the DataService implementation from the Retrofit instance that ApiClient.retrofit()
 * returns, on each invoke.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.DataService
import injection.BindingScope

internal object BindApiServiceProvider : (BindingScope) -> DataService {
    override fun invoke(scope: BindingScope): DataService =
        ApiClient.retrofit().create(DataService::class.java)
}
