/*
 * Builds the Google consent request for the activity-read and profile scopes and parses the
 * redirect into a result.
 */
package oauth

import android.net.Uri
import app.config3.EnvironmentConfig as EnvironmentSelector

class GoogleOAuthProvider: OAuthProvider {
    override fun parseResult(uri: Uri?): OAuthResult {
        // A code parameter means success. Otherwise the failure's description prefers
        // error_description and falls back to the bare error parameter, so one of them is set
        // whenever the provider sent either.
        return uri?.getQueryParameter("code")?.let {
            OAuthResult.OAuthSuccess(code = it, errorDescription = null)
        } ?: OAuthResult.OAuthFailure(
            code =  uri?.getQueryParameter("code"),
            errorDescription = uri?.getQueryParameter("error_description") ?: uri?.getQueryParameter("error")
        )
    }

    override fun buildAuthUrl(clientId: String): Uri {
        val scopes = listOf(
            "https://www.googleapis.com/auth/fitness.activity.read",
            "https://www.googleapis.com/auth/userinfo.profile"
        )
        // Under the standard OAuth parameters, access_type offline asks for long-lived access and
        // prompt consent shows the consent screen on every request.
        return Uri.parse("https://accounts.google.com/o/oauth2/v2/auth/oauthchooseaccount").buildUpon()
            .appendQueryParameter("redirect_uri", EnvironmentSelector.redirectConfig.redirectUri)
            .appendQueryParameter("prompt", "consent")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("scope", scopes.joinToString(" "))
            .appendQueryParameter("access_type", "offline")
            .appendQueryParameter("GeneralOAuthFlow", "GeneralOAuthFlow")
            .build()
    }
}
