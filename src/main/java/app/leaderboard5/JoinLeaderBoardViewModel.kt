/*
 * Holds the join-leaderboard screen's state as LiveData that the fragment's observers read and
 * post to, plus the repositories the join continuation calls.
 */
package app.leaderboard5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.postLoading
import kotlinx.coroutines.launch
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
   * The continuation reads this when the request runs, so it must be set before join is called; it
   * starts empty.
   */
  var groupCode : String = ""

  /** Joins the group of [groupCode]; joinResult goes to in-progress first, then to the result. */
  fun join() {
    joinResult.postLoading()
    viewModelScope.launch { JoinLeaderBoardContinuation(this@JoinLeaderBoardViewModel)(this) }
  }

}
