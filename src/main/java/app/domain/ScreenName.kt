/*
 * Screens named by a lowercase description string.
 */
package app.domain

enum class ScreenName(val description: String) {
    Registration("registration"),
    Dashboard("dashboard"),
    Settings("settings")
}
