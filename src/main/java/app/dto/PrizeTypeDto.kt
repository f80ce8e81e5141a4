/*
 * Names a prize with an integer value and an optional reward type.
 */
package app.dto

data class PrizeTypeDto(
    val name:String,
    val value:Int,
    val type: RewardType?
)
