/*
 * Callback that logs a failed token revocation at debug level and otherwise ignores the error.
 */
package onboarding

import app.logging.Logger

internal object RevokeTokenErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.debug("Token revoke error: %s", error)
    }
}
