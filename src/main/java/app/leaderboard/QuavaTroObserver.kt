/*
 * When the leave flag turns true, shows the QuavaTroFragment bottom sheet in the fragment's child
 * manager under the "leave_leaderboard" tag, then posts false so it opens once.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import app.quavatro.QuavaTroFragment

class QuavaTroObserver(private val fragment: LeaderBoardFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            val bottomSheet = QuavaTroFragment()
            bottomSheet.show(fragment.childFragmentManager, "leave_leaderboard")
            fragment.leaderboardViewModel.leaveRequested.postValue(false)
        }
    }
}
