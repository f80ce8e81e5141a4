/*
 * Sections of the app, each with a lowercase description; MarketPlace is described as "rewards".
 */
package app.domain

enum class AppSection(val description: String) {
    MarketPlace(description = "rewards"),
    Dashboard(description = "dashboard"),
    Settings(description = "settings"),
    Registration(description = "registration")
}
