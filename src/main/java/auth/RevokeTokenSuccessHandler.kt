/*
 * Success callback for token revocation that logs a message and ignores the response.
 */
package auth

import app.logging.Logger
import retrofit2.Response

object RevokeTokenSuccessHandler : (Response<*>) -> Unit
{
    override fun invoke(p1: Response<*>)
    {
        Logger.instance.info("Token revoke success")
    }
}
