/*
 * An immutable value holder for a leaderboard view: optional users, counts and target figures,
 * plus flags and a date range.
 */
package app.dto

import java.util.Date

/**
 * All properties have defaults, so LeaderBoardDto() gives an empty board whose start and end dates
 * are both its creation time.
 */
data class LeaderBoardDto(
    val mainUser: LeaderBoardUserDto? = null,
    val previousWinner: LeaderBoardUserDto? = null,
    val users: ArrayList<LeaderBoardUserDto>? = null,
    val isPaging: Boolean = false,
    val target: Int? = null,
    val completedFromTarget: Int? = null,
    val celebrationRequired: Boolean = false,
    val totalCount: Int? = null,
    val usersWhoVotedCount: Int? = null,
    val requiredUsers: Int? = null,
    val usersNeeded: Int? = null,
    val usersReached: Boolean = false,
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    val eligible: Boolean = false,
    val targetReached: Boolean = false,
)
