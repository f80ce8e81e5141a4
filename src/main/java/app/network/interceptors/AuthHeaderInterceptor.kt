/*
 * Copies each outgoing request and adds the selected environment's tenant and Origin headers, plus
 * a Bearer Authorization header built from the stored access token, then forwards the copy down
 * the chain.
 */
package app.network.interceptors

import app.config3.EnvironmentConfig
import app.bottle2.TokenStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val build = chain.request().newBuilder()
        val environment = EnvironmentConfig.selected

        // Add the tenant to the header
        val tenant = environment.tenant
        if (tenant.isNotEmpty()) {
            build.addHeader("tenant", tenant)
        }
        val origin = environment.origin
        if (!origin.isNullOrEmpty() ){
            build.addHeader("Origin",origin)
        }

        val accessToken = TokenStore.getPrefs().getString("com.quavelio.accesstoken", null)
        // With no stored token, the request goes out without Authorization instead of failing.
        if (!accessToken.isNullOrEmpty()) {
            build.addHeader("Authorization", "Bearer $accessToken")
        }

        return chain.proceed(
            build.build()
        )
    }
}
