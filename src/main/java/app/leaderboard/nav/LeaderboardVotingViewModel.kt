/*
 * Holds the repository and the vote result LiveData; voteForLeaderboard posts into voteState and
 * VoteStateObserver renders it.
 */
package app.leaderboard.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import network.LeaderboardRepository

class LeaderboardVotingViewModel(val leaderboardRepository: LeaderboardRepository) : ViewModel() {
    val voteState = MutableLiveData<Resource<Unit>>()
}
