/*
 * Shows the progress bar on true and hides it on false as INVISIBLE, so it keeps its layout space;
 * null changes nothing.
 */
package app.leaderboard5

import android.view.View
import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.joinLeaderboard.JoinLeaderBoardFragment

internal class JoinProgressObserver(
  private val fragment: JoinLeaderBoardFragment
) : Observer<Boolean?> {

  override fun onChanged(value: Boolean?) {
    value?.takeIf { it }?.apply {
      fragment.binding.progressBar.visibility = View.VISIBLE
    } ?: value?.apply {
      fragment.binding.progressBar.visibility = View.INVISIBLE
    }
  }
}
