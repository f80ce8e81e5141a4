/*
 * Rows count as the same participant when their ids match. Content is compared with equals, so
 * whether a row redraws depends on LeaderboardParticipantDto's equality.
 */
package app.cyveto

import androidx.recyclerview.widget.DiffUtil
import app.dto.LeaderboardParticipantDto

class ParticipantDiffCallback : DiffUtil.ItemCallback<LeaderboardParticipantDto>() {
    override fun areContentsTheSame(
        oldItem: LeaderboardParticipantDto,
        newItem: LeaderboardParticipantDto
    ) =
        oldItem == newItem

    override fun areItemsTheSame(
        oldItem: LeaderboardParticipantDto,
        newItem: LeaderboardParticipantDto
    ) = oldItem.id == newItem.id
}
