/*
 * Sends the user to the Garmin confirm page, passing the given value as oauth_token and the
 * environment redirect as the callback. An oauth_verifier in the redirect is a success; anything
 * else is a failure with no details.
 */
package oauth

import android.net.Uri
import app.config3.EnvironmentConfig as EnvironmentSelector

class GarminOAuthProvider: OAuthProvider {
    override fun parseResult(uri: Uri?): OAuthResult = uri?.getQueryParameter("oauth_verifier")?.let {
        OAuthResult.OAuthSuccess(code = it, errorDescription = null)
    } ?: OAuthResult.OAuthFailure(code = null, errorDescription = null)

    override fun buildAuthUrl(clientId: String): Uri {
        return Uri.parse("https://connect.garmin.com/oauthConfirm").buildUpon()
            .appendQueryParameter("oauth_token", clientId)
            .appendQueryParameter("oauth_callback", EnvironmentSelector.redirectConfig.redirectUri)
            .build()
    }

}
