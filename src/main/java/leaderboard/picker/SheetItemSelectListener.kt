/*
 * Posts the tapped item as the view model's selected group, then dismisses the sheet.
 */
package leaderboard.picker

import com.quavelio.data.models.dto.GroupLeaderboardItem

class SheetItemSelectListener(private val sheet: LeaderboardPickerSheet) : LeaderboardSelectListener {
    override fun onItemSelected(item: GroupLeaderboardItem) {
        sheet.viewModel.selectedGroup.postValue(item)
        sheet.dismissSheet()
    }

}
