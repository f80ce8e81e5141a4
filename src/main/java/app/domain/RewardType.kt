/*
 * Reward kinds with numeric codes; None uses -1.
 */
package app.domain

enum class RewardType(val value: Int) {
    None(value = -1),
    StandardPoints(value = 0),
    StandardCredits(value = 1),
    MegaPoints(value = 2),
    TheEntertainer(value = 3)
}
