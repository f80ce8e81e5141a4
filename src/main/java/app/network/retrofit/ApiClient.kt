package app.network.retrofit

import app.config3.EnvironmentConfig
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.HeaderInterceptor
import app.network.interceptors.TokenInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Shared HTTP setup. [okHttpClient] adds the common and auth headers but does not refresh tokens,
 * so the token endpoint can use it without re-entering the refresh; [retrofit] adds
 * TokenInterceptor on top. The base URL is the selected environment's (see EnvironmentConfig).
 */
object ApiClient {

    val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    val gson: Gson = Gson()

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Built on first use. String bodies are read by the scalars converter, everything else by Gson,
     * and NetworkResponse return types by NetworkResponseCallAdapterFactory.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(okHttpClient.newBuilder().addInterceptor(TokenInterceptor()).build())
            .addCallAdapterFactory(NetworkResponseCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Call callbacks on the main thread, as Retrofit does by itself on a device (it only knows its VM)
            .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(com.quavelio.HealthApplication.instance))
            .build()
    }

    fun retrofit(): Retrofit = retrofit

    fun baseUrl(): String = EnvironmentConfig.selected.url

    /**
     * A builder sharing [okHttpClient]'s connection pool, dispatcher and interceptors.
     */
    fun newBuilder(): OkHttpClient.Builder = okHttpClient.newBuilder()
}
