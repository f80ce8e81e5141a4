/*
 * Lists the outcomes of a browser launch, each with an integer value.
 */
package app.auth

enum class BrowserResultCode(val value: Int) {
    NA(-1),
    UserCancelled(0),
    NoBrowser(1)
}
