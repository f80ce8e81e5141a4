/*
 * Orders participants by nickname, ignoring case, so "alice" and "Alice" compare equal and both
 * come before "bob".
 */
package app.ui.leaderboardsettings

import app.dto.LeaderboardParticipantDto
import java.util.Comparator

class NameComparator: Comparator<LeaderboardParticipantDto> {
    override fun compare(p0: LeaderboardParticipantDto, p1: LeaderboardParticipantDto): Int {
        val name1 = p0.nickName?.lowercase()
        val name2 = p1.nickName?.lowercase()
        // A null nickname sorts first.
        return compareValues(name1, name2)}
}
