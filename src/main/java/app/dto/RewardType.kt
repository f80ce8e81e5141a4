/*
 * Reward kinds, each mapped to a fixed integer code.
 */
package app.dto

enum class RewardType(val value:Int){
    NONE(0),
    POINTS(1),
    PRIZE(2)
}
