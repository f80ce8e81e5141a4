/*
 * Stores the id and name of the group picked in the list on the voting fragment;
 * VoteConfirmHandler later reads the name for its dialog title.
 */
package app.leaderboard.nav

import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment

class GroupSelectionListener(private val fragment: LeaderboardVotingFragment) : LeaderboardItemSelectionCallback {
    override fun onItemSelected(groupId: String, groupName: String) {
        fragment.firstLeaderboardId = groupId
        fragment.firstLeaderboardName = groupName
    }
}
