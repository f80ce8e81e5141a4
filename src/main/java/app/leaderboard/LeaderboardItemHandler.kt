/*
 * Handles the selection of a leaderboard item by storing it on the fragment and wiring the
 * banner's menu and share buttons to actions that later read that stored item.
 */
package app.leaderboard

import app.util.ViewUtils
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import kotlin.jvm.internal.Lambda

internal class LeaderboardItemHandler(private val fragment: LeaderBoardFragment) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Any argument that is not a GroupLeaderboardItem throws ClassCastException here.
        val item = p1 as GroupLeaderboardItem
        with(fragment) {
            userItem = item
            binding.prizesLayout.banner.setupMenuBottomSheet(OpenLeaderboardMenuAction(this))
            // Without a group code the share button is hidden instead of wired.
            if (item.groupCode != null) binding.prizesLayout.banner.setupShareButton(ShareLinkAction(this))
            else ViewUtils.hide(binding.prizesLayout.banner.binding.btnShareLink)
        }
    }
}
