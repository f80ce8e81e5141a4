package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.SecondaryApiService
import injection.BindingScope

/**
 * This is built from ApiClient.secondaryRetrofit(), while the other API bindings here use
 * retrofit().
 */
internal object BindSecondaryApiProvider : (BindingScope) -> SecondaryApiService {
    override fun invoke(scope: BindingScope): SecondaryApiService =
        ApiClient.secondaryRetrofit().create(SecondaryApiService::class.java)
}
