/*
 * On true, navigates from the join screen to the leaderboard screen and then turns progress off;
 * false and null do nothing.
 */
package app.leaderboard5

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import com.quavelio.R
import com.quavelio.ui.leaderboard.joinLeaderboard.JoinLeaderBoardFragment

internal class JoinSuccessObserver(
  private val fragment: JoinLeaderBoardFragment
) : Observer<Boolean?> {

  override fun onChanged(value: Boolean?) {
    value?.takeIf { it }?.apply {
      fragment.navigationManager.navigate(
        NavigationAction(R.id.action_joinLeaderBoardFragment_to_leaderBoardFragment),
        R.id.joinLeaderBoardFragment,
        false,
        false
      )
      // This pairs with JoinLeaderboardStateObserver, which posts true to showProgress on Success.
      fragment.viewModel.showProgress.postValue(false)
    }
  }

}
