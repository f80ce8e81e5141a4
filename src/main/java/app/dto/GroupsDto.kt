/*
 * Holds a round's group leaderboard together with the user's chosen action and vote state, round
 * timing, prize and compensation values.
 */
package app.dto

import com.quavelio.data.models.api.PrizeType
import com.quavelio.data.models.dto.GroupLeaderboardItem
import java.util.Date

/**
 * No field has a default, and action is the only nullable one.
 */
data class GroupsDto(
    val action: Int?,
    val actions: List<Int>,
    val groups: List<GroupLeaderboardItem>,
    val hasVoted: Boolean,
    val startDate: Date,
    val endDate: Date,
    val roundNumber: Int,
    val prizePercentage: Double,
    val compensationPercentage: Double,
    val compensationPoints: Int,
    val requiredUsers: Int,
    val roundDuration: Int,
    val prize: PrizeType
)
