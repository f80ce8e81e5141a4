/*
 * Builds the Huawei authorization request and parses the redirects it can produce: privacy-link
 * answers and authorization codes. The state value is made once for each provider instance. The
 * same instance must therefore build the url and parse its redirect, or every code is rejected.
 */
package oauth

import android.net.Uri
import app.config3.EnvironmentConfig as EnvironmentSelector

class HuaweiOAuthProvider: OAuthProvider {
    // Sent with the authorization request; a code comes back only with this same value.
    private val state = java.util.UUID.randomUUID().toString()

    override fun parseResult(uri: Uri?): OAuthResult {
        // A plain let, not ?.let, so a null uri still enters the block. It ends as a failure with
        // null fields.
        return uri?.getQueryParameter("privacyLink_code").let {privacyLinkCode ->
            if (privacyLinkCode?.isNotEmpty() == true) {
                // The privacy-link answer wins over any code. "0" is a success with a null code.
                // Any other non-empty value is a failure that carries that value.
                if (privacyLinkCode == "0")
                    // user accepted privacy link
                    OAuthResult.OAuthSuccess(code = null, errorDescription = null) else {
                    OAuthResult.OAuthFailure(
                        code = privacyLinkCode,
                        errorDescription =
                        uri?.getQueryParameter("error_description")
                    )
                }
            } else {
                // A code counts only when the returned state equals this instance's. For example,
                // if "abc" was sent and "xyz" comes back, the result is a failure that still
                // carries the raw code.
                uri?.getQueryParameter("code")?.takeIf { uri.getQueryParameter("state") == state }?.let {
                    OAuthResult.OAuthSuccess(code = it, errorDescription = null)
                } ?: OAuthResult.OAuthFailure(
                    code =  uri?.getQueryParameter("code"),
                    errorDescription = uri?.getQueryParameter("error_description")
                )
            }
        }
    }

    override fun buildAuthUrl(clientId: String): Uri {
        val scopes = listOf(
            "openid",
            "https://www.huawei.com/healthkit/calories.read",
            "https://www.huawei.com/healthkit/sleep.read",
            "https://www.huawei.com/healthkit/strength.read",
            "https://www.huawei.com/healthkit/step.read"
        )
        return Uri.parse("https://oauth-login.cloud.huawei.com/oauth2/v3/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", state)
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", EnvironmentSelector.redirectConfig.redirectUri)
            .appendQueryParameter("scope", scopes.joinToString(" "))
            .appendQueryParameter("access_type", "offline")
            .appendQueryParameter("display", "touch")
            .build()
    }
}
