/*
 * On a true value, opens the previous-round sheet for the selected group, then posts false to
 * isSelected so the sheet opens once.
 */
package app.leaderboard

import android.os.Bundle
import androidx.lifecycle.Observer
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class RoundInfoObserver(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        if (it as Boolean? != true) return
        val groupId = fragment.selectedGroupId
        // previousRank holds the current round number, so round 5 gives 4 and a null gives -1.
        val previousRoundNumber = (fragment.previousRank ?: 0) - 1

        val bottomSheet = PreviousRoundBottomSheet()
        bottomSheet.arguments = Bundle().apply {
            putString("group_id", groupId)
            putInt("round_number", previousRoundNumber)
        }
        bottomSheet.show(
            fragment.childFragmentManager,
            fragment.tag
        )
        fragment.leaderboardViewModel.isSelected.postValue(false)
    }
}
