/*
 * Callback that receives the participant whose row was tapped.
 */
package app.cyveto

import app.dto.LeaderboardParticipantDto

interface ParticipantClickListener {
    fun onUserSelected(participant: LeaderboardParticipantDto)
}
