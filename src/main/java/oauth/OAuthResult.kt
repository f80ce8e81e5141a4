/*
 * The two outcomes of parsing a provider redirect. Each carries a nullable code and error
 * description, so callers must check the subtype, because a success can have a null code.
 */
package oauth

// Sealed class delineating authorization flow results
sealed class OAuthResult(val code: String?, val errorDescription: String?) {
    class OAuthFailure(
        code: String?,
        errorDescription: String?
    ):
        OAuthResult(code = code,  errorDescription = errorDescription)
    class OAuthSuccess(
        code: String?,
        errorDescription: String?
    ):
        OAuthResult(code = code,  errorDescription = errorDescription)
}
