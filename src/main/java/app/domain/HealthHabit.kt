/*
 * Tracked health habits, each with its lowercase string value.
 */
package app.domain

enum class HealthHabit(val value: String) {
    SLEEP(value = "sleep"),
    WATER(value = "water"),
    PHYSICAL(value = "physical")
}
