/*
 * Creates a LoginApi from a Retrofit that is built on each invoke from ApiClient's base URL, Gson
 * instance and OkHttp client, plus a NetworkResponseCallAdapterFactory.
 */
package app.di

import app.gamification.api.LoginApi
import app.network.retrofit.NetworkResponseCallAdapterFactory
import app.network.retrofit.ApiClient
import org.kodein.di.bindings.NoArgBindingDI
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitApiProvider : (NoArgBindingDI<Any>) -> LoginApi {
    override fun invoke(receiver: NoArgBindingDI<Any>): LoginApi {
        val loggingInterceptor: HttpLoggingInterceptor = ApiClient.loggingInterceptor
        // Retrofit.Builder rejects a base URL whose path lacks a trailing slash, and call adapter
        // factories added here are consulted before Retrofit's built-in ones.
        return Retrofit.Builder()
            .baseUrl(ApiClient.baseUrl())
            .addCallAdapterFactory(NetworkResponseCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(ApiClient.gson))
            .client(ApiClient.okHttpClient)
            .build()
            .create(LoginApi::class.java)
    }

    companion object {
        public val INSTANCE: app.di.RetrofitApiProvider = RetrofitApiProvider()
    }
}
