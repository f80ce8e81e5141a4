package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.TenantService as SecondaryApiService
import injection.BindingScope

/**
 * This is built from ApiClient.retrofit(), while the other API bindings here use
 * retrofit().
 */
internal object BindSecondaryApiProvider : (BindingScope) -> SecondaryApiService {
    override fun invoke(scope: BindingScope): SecondaryApiService =
        ApiClient.retrofit().create(SecondaryApiService::class.java)
}
