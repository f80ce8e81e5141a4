/*
 * Copies each non-null Boolean into the fragment's skipResumeReset flag; a null value leaves the
 * flag unchanged.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class ProgressObserver(private val fragment: LeaderBoardFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value?.let {
            fragment.skipResumeReset = it
        }
    }
}
