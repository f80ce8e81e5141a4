/*
 * Enables both the join button and the code input on true and disables both on false; a null value
 * leaves them unchanged, since both branches need a non-null value.
 */
package app.leaderboard5

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.joinLeaderboard.JoinLeaderBoardFragment

internal class JoinButtonEnabledObserver(
  private val fragment: JoinLeaderBoardFragment
) : Observer<Boolean?> {
  override fun onChanged(value: Boolean?) {
    value?.takeIf { it }?.apply {
      fragment.binding.joinButton.isEnabled = true
      fragment.binding.codeInput.isEnabled = true
    } ?: value?.apply {
      fragment.binding.joinButton.isEnabled = false
      fragment.binding.codeInput.isEnabled = false
    }
  }
}
