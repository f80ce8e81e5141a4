package com.quavelio.data.models.api

import app.bottle2.PrefsStore
import app.dto.LeaderBoardDto
import app.dto.LeaderBoardUserDto
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Built without dates, startDate and endDate take the creation time.
 */
data class LeaderBoardResponse(

    @b_2("target")
    var target: Int? = null,

    @b_2("completedFromTarget")
    var completedFromTarget: Int? = null,


    @b_2("celebrationRequired")
    var celebrationRequired: Boolean = false,

    @b_2("totalCount")
    var totalCount: Int? = null,

    @b_2("usersWhoVotedCount")
    var usersWhoVotedCount: Int? = null,


    @b_2("requiredUsers")
    var requiredUsers: Int? = null,

    @b_2("usersNeeded")
    var usersNeeded: Int? = null,

    @b_2("usersReached")
    var usersReached: Boolean = false,

    @b_2("startDate")
    var startDate: Date = Date(),

    @b_2("endDate")
    var endDate: Date = Date(),



    @b_2("currentUser")
    var currentUser: LeaderBoardUserResponse?,

    @b_2("previousWinner")
    var previousWinner: LeaderBoardUserResponse?,

    @b_2("currentResult")
    var currentResult: LeaderBoardResult?
){
    /**
     * Reads the stored user id once so every mapped user is compared against the same id.
     */
    fun toDomain(): LeaderBoardDto {
        val userId = PrefsStore.getUserId()
        return LeaderBoardDto(
            currentUser?.toDomain(userId),
            previousWinner?.toDomain(userId),
            currentResult?.result?.map { it?.toDomain(userId) } as ArrayList<LeaderBoardUserDto>?,
            false,
            target,
            completedFromTarget,
            celebrationRequired,
            totalCount,
            usersWhoVotedCount,
            requiredUsers,
            usersNeeded,
            usersReached,
            startDate,
            endDate,
            usersNeeded != null && usersNeeded == 0,
            celebrationRequired
        )
    }
}
