/*
 * Models the leaderboard JSON payload through Gson SerializedName keys and turns it into a
 * LeaderBoardDto. Its nested currentUser, previousWinner and result entries are
 * LeaderBoardUserResponse objects, all converted against one user id from PrefsStore.
 */
package com.quavelio.data.models.api

import app.bottle2.PrefsStore
import app.dto.LeaderBoardDto
import app.dto.LeaderBoardUserDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LeaderBoardResponse(

    @SerializedName("target")
    var target: Int? = null,

    @SerializedName("completedFromTarget")
    var completedFromTarget: Int? = null,


    @SerializedName("celebrationRequired")
    var celebrationRequired: Boolean = false,

    @SerializedName("totalCount")
    var totalCount: Int? = null,

    @SerializedName("usersWhoVotedCount")
    var usersWhoVotedCount: Int? = null,


    @SerializedName("requiredUsers")
    var requiredUsers: Int? = null,

    @SerializedName("usersNeeded")
    var usersNeeded: Int? = null,

    @SerializedName("usersReached")
    var usersReached: Boolean = false,

    @SerializedName("startDate")
    var startDate: Date = Date(),

    @SerializedName("endDate")
    var endDate: Date = Date(),



    @SerializedName("currentUser")
    var currentUser: LeaderBoardUserResponse?,

    @SerializedName("previousWinner")
    var previousWinner: LeaderBoardUserResponse?,

    @SerializedName("currentResult")
    var currentResult: LeaderBoardResult?
){
    fun toDomain(): LeaderBoardDto {
        // Read once and shared by every nested conversion, so all entries compare against the same
        // id; a null id matches only entries whose own id is also null.
        val userId = PrefsStore.getUserId()
        // Each nullable nested part becomes null when absent; one argument is derived, so
        // usersNeeded 0 gives true while 5 or null gives false.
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
