package app.leaderboard5

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.leaderboard.joinLeaderboard.JoinLeaderBoardFragment

internal class JoinLeaderboardStateObserver(
  private val fragment: JoinLeaderBoardFragment
) : Observer<Resource<Unit>?> {
  override fun onChanged(source: Resource<Unit>?) {
    // Null updates are ignored.
    source?.run {
      when (state) {
        ResourceState.Loading -> {
          fragment.viewModel.showError.postValue(false)
          fragment.viewModel.canJoin.postValue(true)
        }
        // Only Success touches progress here; it is turned off by JoinSuccessObserver.
        ResourceState.Success -> {
          fragment.viewModel.showProgress.postValue(true)
        }
        // Errors show the banner and lock the join controls until the state returns to Loading.
        ResourceState.Error -> {
          fragment.notifyResource(
            this,
            ErrorBannerState(fragment.getString(R.string.join_leaderboard_error))
          )
          fragment.viewModel.showError.postValue(true)
          fragment.viewModel.canJoin.postValue(false)
        }
      }
    }
  }
}
