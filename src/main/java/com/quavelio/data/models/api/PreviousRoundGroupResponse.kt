package com.quavelio.data.models.api

import app.dto.LeaderBoardUserDto
import app.dto.PreviousRoundGroupDto
import app.dto.PrizeTypeDto
import app.dto.RewardType
import com.google.gson.annotations.SerializedName
import app.bottle2.PrefsStore

data class PreviousRoundGroupResponse(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("policyId") private val policyId: String? = null,
    @SerializedName("domain") private val domain: String? = null,
    @SerializedName("target") private val target: Int? = null,
    @SerializedName("completedFromTarget") private val completedFromTarget: Int? = null,
    @SerializedName("celebrationRequired") private val celebrationRequired: Boolean? = null,
    @SerializedName("totalCount") private val totalCount: Int? = null,
    @SerializedName("requiredUsers") private val requiredUsers: Int? = null,
    @SerializedName("usersWhoVotedCount") private val usersWhoVotedCount: Int? = null,
    @SerializedName("usersNeeded") private val usersNeeded: Int? = null,
    @SerializedName("title") private val title: String? = null,
    @SerializedName("winnersCount") private val winnersCount: Int? = null,
    @SerializedName("currentUser") private var currentUser: LeaderBoardUserResponse?,
    @SerializedName("users") private var users: List<LeaderBoardUserResponse?>? = null,
    @SerializedName("prizePercentage") private var prizePercentage: Double = 0.1,
    @SerializedName("prizePoints") private var prizePoints: Int? = null,
    @SerializedName("prizeName") private var prizeName: String? = null,
    @SerializedName("prizeType") private var prizeType: Int? = 0,
    @SerializedName("compensationPoints") private var compensationPoints: Int? = 50
) {

    fun toDomain(): PreviousRoundGroupDto {
        val domainId = id.orEmpty()
        val domainPolicyId = policyId.orEmpty()
        // This id is read once and passed to every user mapping below, so the current user and the
        // list entries are all mapped against the same id.
        val currentUserId = PrefsStore.getUserId()
        // An explicit title wins; otherwise the text before the first dot of domain is used. So
        // domain "alpha.beta" gives "alpha", a domain without dots gives itself, and a null domain
        // gives an empty name.
        val domainTitle = title ?: domain?.split(".")?.getOrNull(0).orEmpty()
        // -1 marks an absent count here and in the counts below, so in the DTO it cannot be told
        // apart from a -1 sent by the server.
        val domainTarget = target ?: -1
        val domainCompletedFromTarget = completedFromTarget ?: -1
        val domainWinnersCount = winnersCount ?: -1
        val domainUsersNeeded = usersNeeded ?: -1
        val domainUsersWhoVotedCount = usersWhoVotedCount ?: -1
        val domainRequiredUsers = requiredUsers ?: -1
        val domainTotalCount = totalCount ?: -1
        val domainCelebrationRequired = celebrationRequired ?: false


        val domainCurrentUser = currentUser?.toDomain(currentUserId)
        // Null entries in users are dropped from the mapped list.
        val domainUsers = users?.mapNotNull { it?.toDomain(currentUserId) }

        // This compares the raw nullable value, so eligibility needs usersNeeded to be exactly 0.
        // A missing usersNeeded gives false even though the DTO's usersNeeded becomes -1.
        val domainQualified = usersNeeded == 0
        // In the DTO, targetReached always carries the same value as celebrationRequired.
        val domainDidWin = celebrationRequired ?: false
        val domainPrizePercentage = prizePercentage
        // Name and points default independently, so a payload with only prizePoints keeps that
        // number but gets the fixed name text.
        val domainPrizeName = prizeName ?: "500 redeemable points"
        val domainPrizePoints = prizePoints ?: 500
        // Unknown prize types fall back to the last RewardType
        val domainPrizeType =
            RewardType.values().find { it.value == prizeType } ?: RewardType.values().last()
        val domainPrizeTypeDto =
            PrizeTypeDto(domainPrizeName, domainPrizePoints, domainPrizeType)
        val domainCompensationPoints = compensationPoints ?: 50

        return PreviousRoundGroupDto(
            id = domainId,
            policyId = domainPolicyId,
            name = domainTitle,
            target = domainTarget,
            completedFromTarget = domainCompletedFromTarget,
            celebrationRequired = domainCelebrationRequired,
            totalCount = domainTotalCount,
            requiredUsers = domainRequiredUsers,
            usersWhoVotedCount = domainUsersWhoVotedCount,
            usersNeeded = domainUsersNeeded,
            winnersCount = domainWinnersCount,
            currentUser = domainCurrentUser,
            users = domainUsers as List<LeaderBoardUserDto>?,
            eligible = domainQualified,
            targetReached = domainDidWin,
            prizePercentage = domainPrizePercentage,
            prize = domainPrizeTypeDto,
            compensationPoints = domainCompensationPoints
        )
    }
}
