/*
 * Reward currencies, each with its lowercase string value.
 */
package app.domain

enum class RewardCurrency(val value: String) {
    POINTS(value = "points"),
    CREDITS(value = "credits")
}
