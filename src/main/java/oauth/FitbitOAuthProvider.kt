/*
 * Builds the Fitbit authorization-code request and turns the redirect into a result. A code
 * parameter means success; otherwise the error and error_description parameters are passed back as
 * a failure.
 */
package oauth

import android.net.Uri
import app.config3.EnvironmentConfig as EnvironmentSelector

class FitbitOAuthProvider: OAuthProvider {
    /**
     * A null uri also ends here as a failure, with both fields null.
     */
    override fun parseResult(uri: Uri?): OAuthResult = uri?.getQueryParameter("code")?.let {
        OAuthResult.OAuthSuccess(code = it, errorDescription = null)
    } ?: OAuthResult.OAuthFailure(
        code =  uri?.getQueryParameter("error"),
        errorDescription = uri?.getQueryParameter("error_description")
    )

    override fun buildAuthUrl(clientId: String): Uri {
        // The scopes go out as one space-separated value, "activity location settings nutrition",
        // and appendQueryParameter encodes the spaces.
        val scopes = listOf("activity", "location",  "settings", "nutrition")
        val scopesString = scopes.joinToString(" ")

        return Uri.parse("https://www.fitbit.com/oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", EnvironmentSelector.redirectConfig.redirectUri)
            .appendQueryParameter("scope", scopesString)
            .appendQueryParameter("expires_in", "604800")
            .appendQueryParameter("prompt", "login")
            .build()
    }


}
