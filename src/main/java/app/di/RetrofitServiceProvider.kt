/*
 * Binding factory for ActivitiesSyncApi that ignores its scope and builds a separate Retrofit
 * instance on every call. It reuses ApiClient's base URL, Gson and OkHttp client, and adds
 * NetworkResponseCallAdapterFactory.
 */
package app.di

import app.gamification.api.ActivitiesSyncApi
import app.network.retrofit.NetworkResponseCallAdapterFactory
import app.network.retrofit.ApiClient
import binding.BindingScope
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitServiceProvider : (BindingScope) -> ActivitiesSyncApi {
    override fun invoke(scope: BindingScope): ActivitiesSyncApi {
        val logger: HttpLoggingInterceptor = ApiClient.loggingInterceptor

        // Retrofit consults converter factories in the order they were added. Scalars therefore
        // handles String and primitive bodies before Gson converts the rest.
        return Retrofit
            .Builder()
            .baseUrl(ApiClient.baseUrl())
            .addCallAdapterFactory(NetworkResponseCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(ApiClient.gson))
            .client(ApiClient.okHttpClient)
            .build()
            .create(ActivitiesSyncApi::class.java)
    }
}
