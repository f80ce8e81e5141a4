/*
 * Gson model of a group round, turned by toGroupsDomainModel into a GroupsDto. Each group becomes
 * a leaderboard item, the date strings are parsed, and missing fields are given fixed fallback
 * values.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName
import app.dto.GroupsDto
import app.bottle2.parseUtcDateWithMillis

data class GroupsResponse(
    @SerializedName("action")
    val action: Int? = null,

    @SerializedName("actions")
    val actions: List<Int>? = null ,

    @SerializedName("groups")
    val groups: List<GroupResponse> = emptyList(),

    @SerializedName("hasVoted")
    val hasVoted: Boolean = false,

    @SerializedName("startDate")
    val startDate: String = "",

    @SerializedName("endDate")
    val endDate: String = "",

    @SerializedName("roundNumber")
    val roundNumber: Int? = null,

    @SerializedName("roundDuration")
    val roundDuration: Int? = null,

    @SerializedName("prizePercentage")
    val prizePercentage: Double? = null,

    @SerializedName("compensationPercentage")
    val compensationPercentage: Double? = null,

    @SerializedName("compensationPoints")
    val compensationPoints: Int? = null,

    @SerializedName("requiredUsers")
    val requiredUsers: Int? = null ,

    @SerializedName("prize")
    val prize : PrizeType = PrizeType(),
) {
    /**
     * Missing numbers become -1 in the DTO, except roundDuration, which becomes 0. For example, a
     * response without requiredUsers gives requiredUsers -1, and a missing actions list gives an
     * empty list.
     */
    fun toGroupsDomainModel() : GroupsDto {
        // Groups keep the response order. With no groups the list is empty, and lastOrNull makes
        // the selection step below do nothing.
        val list = this.groups.map { it.toLeaderboardItem() }
        // the last group is the selected one
        list.lastOrNull()?.selected = true

        return GroupsDto(
            action = action,
            actions = actions ?: emptyList(),
            groups = list,
            hasVoted = hasVoted,
            startDate = startDate.parseUtcDateWithMillis(),
            endDate = endDate.parseUtcDateWithMillis(),
            roundNumber = roundNumber ?: -1,
            prizePercentage = prizePercentage ?: -1.0,
            compensationPercentage = compensationPercentage ?: -1.0,
            compensationPoints = compensationPoints ?: -1,
            requiredUsers = requiredUsers ?: -1 ,
            roundDuration = roundDuration ?: 0,
            prize = prize
        )
    }
}
