/*
 * Holds the subscription from a join-leaderboard reply and maps it to a JoinLeaderboardDto.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.BlueProgramSubscriptionModel
import com.google.gson.annotations.SerializedName
import app.dto.JoinLeaderboardDto
import app.bottle2.PrefsStore

data class JoinLeaderBoardResponse(
    @SerializedName("subscription")
    var subscription: BlueProgramSubscriptionModel? = null
) {
    /**
     * A null subscription gives a DTO with no subscription, and the safe call then skips the
     * PrefsStore lookup.
     */
    fun toJoinLeaderBoardModel() =
        JoinLeaderboardDto(subscription = subscription?.toSubscription(
            PrefsStore.hasDeviceAddress()
        ))
}
