package app.leaderboard5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import network.HealthRepository
import network.LeaderboardRepository

class JoinLeaderBoardViewModel(
  internal val leaderboardRepository: LeaderboardRepository,
  internal val healthRepository: HealthRepository): ViewModel() {

  val joinResult = MutableLiveData<Resource<Unit>>()
  val canJoin = MutableLiveData<Boolean>()
  val showError = MutableLiveData<Boolean>()
  val showProgress = MutableLiveData<Boolean>()
  /**
   * Sent as the join code and stored as PrefsStore.groupId when the join succeeds.
   */
  var groupCode : String = ""

}
