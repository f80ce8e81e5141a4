/*
 * Creates an ExternalDeviceService implementation via ApiClient.retrofit().create on each invoke;
 * no container lookups are made.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.ExternalDeviceService
import injection.BindingScope

internal object BindExternalDeviceServiceProvider : (BindingScope) -> ExternalDeviceService {
    override fun invoke(scope: BindingScope): ExternalDeviceService =
        ApiClient.retrofit().create(ExternalDeviceService::class.java)
}
