/*
 * Handles a picked group: it marks that group alone as selected, resets the paging fields to page
 * 1, stores the group id, empties the list adapter, renames the banner and asks the view model for
 * the group's users. Posting null to selectedGroup at the end means a later delivery stops at the
 * cast, so each pick is handled once.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import app.bottle2.PrefsStore
import com.quavelio.data.models.dto.GroupLeaderboardItem
import app.cyveto.LeaderboardAdapter as LeaderBoardAdapter
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class GroupSelectedObserver(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val group = it as GroupLeaderboardItem? ?: return
        fragment.showRecyclerView()
        fragment.showProgressBar()
        fragment.leaderboardViewModel.groups.forEach {
            it.selected = it.id == group.id
        }
        fragment.initialPage = 1
        fragment.isPaginationEnabled = false
        fragment.hasMoreRows = false
        fragment.selectedGroupId = group.id
        fragment.isRoundActive = group.hasHistory

        // Throws if the picked group has no id.
        PrefsStore.setGroupId(group.id!!)
        fragment.isLoading = false
        fragment.userName = group.name
        val adapter = fragment.binding.leaderboardList.recyclerView.adapter as LeaderBoardAdapter
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        fragment.binding.header.banner.setLeaderboardName(group.name, false)
        fragment.leaderboardViewModel.createdLink.postValue(group)
        fragment.leaderboardViewModel.loadLeaderBoardUsers(
            fragment.selectedGroupId,
            fragment.initialPage,
            fragment.isLoading
        )
        fragment.leaderboardViewModel.selectedGroup.postValue(null)
    }
}
