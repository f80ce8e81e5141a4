/*
 * Sends each request first, then checks the stored token expiry and the login flag. When a
 * logged-in user's token has expired, it refreshes the token with a blocking call, saves the new
 * login data and resends the original request with a replaced Authorization header. A failed
 * refresh yields a local authorization-failure response. The force-update status is the exception:
 * in that case the first response is returned unchanged.
 */
package app.network.interceptors

import androidx.preference.PreferenceManager
import app.bottle2.AnalyticsLogger
import app.bottle2.TokenStore
import app.logging.LogManager
import app.domain.ApiStatus
import app.gamification.api.LoginApi
import app.logging.Logger
import com.quavelio.HealthApplication
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class TokenInterceptor : Interceptor, DIAware {

    override val di by closestDI { HealthApplication.instance }

    private val tokenService: LoginApi by instance()

    /**
     * Builds a local response with the authorization-failed status and an empty JSON object body,
     * tied to the chain's request, so callers see the same code as a server rejection without
     * another network call.
     */
    private fun unauthorizedResponse(
        chain: Interceptor.Chain
    ): Response {
        val responseStatus = JSONObject()

        return Response.Builder()
            .code(ApiStatus.AuthorizationFailed.value)
            .body(
                responseStatus.toString().toResponseBody("application/json".toMediaTypeOrNull())
            )
            .protocol(Protocol.HTTP_2)
            .message("Failed to authorize call")
            .request(chain.request())
            .build()
    }

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        // The lock spans the request, the refresh and the retry, so concurrent calls wait instead
        // of each starting its own refresh.
        synchronized(this) {
            val originalRequest = chain.request()

            // Try the request
            val build = originalRequest.newBuilder()
            val response = chain.proceed(
                build.build()
            )

            // Check if the token has been expired
            val currentTime = System.currentTimeMillis()
            // A missing expiry reads as 0, so a logged-in user with no stored date always counts
            // as expired.
            val expirationDate = TokenStore.getPrefs().getLong("com.quavelio.accesstokenexpirationdate", 0L)
            val isLogged = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                .getBoolean("com.quavelio.is_logged_in", false)
            if (isLogged && currentTime > expirationDate) {
                // If the token has been expired, then refresh the token

                Logger.info( "Token expired")

                // intercept is synchronous, so the refresh runs on this thread through runBlocking
                // and execute.
                val tokenResponse = runBlocking {
                    Logger.info( "Refreshing token")

                    val refreshToken = TokenStore.refreshToken

                    tokenService.requestToken("YOUR_CLIENT_SECRET", refreshToken,
                        "code", "refresh_token", "openid profile WebApi offline_access", "Gamification").execute()
                }
                AnalyticsLogger.logTokenExpiry()
                // return of the call is successful
                if (tokenResponse.isSuccessful) {
                    Logger.info( "Refresh token success")
                    val loginResponse = tokenResponse.body()
                    if (loginResponse != null){
                        TokenStore.saveLoginResponse(loginResponse)
                    }
                    // Retry the request
                    val retryResponse = originalRequest.newBuilder()
                    // Falls back to the token now in preferences when the body has none; if both
                    // are empty, the retry keeps the old header.
                    val newToken =  tokenResponse.body()?.accessToken
                        ?: TokenStore.getPrefs().getString("com.quavelio.accesstoken", null)
                    if (!newToken.isNullOrEmpty()) {
                        val newAuth =  "Bearer $newToken"
                        retryResponse.removeHeader("Authorization")
                        retryResponse.addHeader("Authorization", newAuth)
                    }
                    val newBuild = retryResponse.build()

                    // The first response is closed before proceeding again so its connection isn't
                    // still held.
                    response.close()

                    return chain.proceed(newBuild)
                } else if(tokenResponse.code() != ApiStatus.ForceUpdate.value) {
                    // There has been an issue with the refresh token
                    val errorBody = tokenResponse.errorBody()?.string()
                    Logger.warn("Refresh token error ${tokenResponse.code()}: " +
                            "$errorBody")
                    LogManager.uploadLog("ERROR: $errorBody")
                    // case where the refresh token is expired
                    response.close()
                    // Any other refresh failure drops the original response and returns the local
                    // one instead.
                    return unauthorizedResponse(
                        chain
                    )
                }
            }
            // We return the original response

            return response
        }
    }
}
