package oauth

import android.net.Uri

// Builds a provider's authorization url and parses the redirect it sends back
interface OAuthProvider {
    // parse, code-> success, error-> failure
    fun parseResult(uri: Uri?): OAuthResult
    // build auth url
    fun buildAuthUrl(clientId: String): Uri
}
