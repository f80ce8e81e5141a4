/*
 * Leaderboard entry for one user. Text fields and the date may be null, and the three getters only
 * mirror the plain flags.
 */
package app.dto

import java.util.Date

data class LeaderBoardUserDto(
    val nickname: String?,
    val picture: String?,
    val rank: String?,
    val points: Int,
    val isMe: Boolean,
    val voted: Boolean,
    val eligible: Boolean,
    val date: Date?,
    val deleted: Boolean
) {
    // Names the leaderboard rows read.
    val isVoted: Boolean get() = voted
    val isEligible: Boolean get() = eligible
    val isDeleted: Boolean get() = deleted
}
