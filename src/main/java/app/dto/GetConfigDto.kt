/*
 * Holds a round's configuration: prize and compensation values, allowed actions, name, round
 * number and user or group removal flags.
 */
package app.dto

import com.quavelio.data.models.api.PrizeType

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class GetConfigDto (
    val prizePercentage: Double = 0.0,
    val compensationPercentage: Double = 0.0,
    val compensationPoints: Int = 0,
    val actions: List<Int> = listOf(),
    val name: String = "",
    val roundNumber: Int = 0,
    val userRemoved: Boolean = false,
    val groupDeleted: Boolean = false,
    val prize: PrizeType = PrizeType()
)
