/*
 * Orders participants only by isMe through compareValues, where null sorts first; names never
 * break ties.
 */
package app.ui.leaderboardsettings

import app.dto.LeaderboardParticipantDto
import java.util.Comparator

class NumericComparator : Comparator<LeaderboardParticipantDto> {
    override fun compare(p0: LeaderboardParticipantDto, p1: LeaderboardParticipantDto): Int {
        return compareValues(p0.isMe, p1.isMe)
    }
}
