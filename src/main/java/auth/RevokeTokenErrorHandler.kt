/*
 * Logs a token revoke failure with its throwable, and neither rethrows nor retries.
 */
package auth

import app.logging.Logger

object RevokeTokenErrorHandler : (Throwable) -> Unit
{
    override fun invoke(p: Throwable)
    {
        Logger.instance.error("Token revoke error: %s", p)

    }
}
