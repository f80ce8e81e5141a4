/*
 * Callback that logs a successful token revocation and ignores the response contents.
 */
package onboarding

import app.logging.Logger
import retrofit2.Response

internal object RevokeTokenSuccessHandler : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        Logger.info("Token revoke success")
    }
}
