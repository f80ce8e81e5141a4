/*
 * Opens the leaderboard menu sheet, passing the current group's details from the fragment as
 * arguments.
 */
package app.leaderboard

import android.os.Bundle
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import kotlin.jvm.internal.Lambda
import ui.leaderboardmenu.LeaderboardMenuFragment

internal class OpenLeaderboardMenuAction(private val fragment: LeaderBoardFragment) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Also writes the item's share link into selectedUserId before reading it back below; a
        // null userItem leaves it null.
        fragment.selectedUserId = fragment.userItem?.buildShareLink()
        // userName, isCorporate and isAdmin are asserted with !!, so a null name or a missing
        // userItem throws NullPointerException.
        val groupName = fragment.userName!!
        val groupId = fragment.selectedGroupId
        val invitationLink = fragment.selectedUserId
        val isCorporateGroup = fragment.userItem?.isCorporate!!
        val isUserAdmin = fragment.userItem?.isAdmin!!
        val groupCode = fragment.userItem?.groupCode
        val isRoundActive = fragment.isRoundActive
        LeaderboardMenuFragment().apply {
            arguments = Bundle().apply {
                putString("group_name", groupName)
                putString("group_id", groupId)
                // Bundle keeps one value per key, so the invitation_link put below replaces this
                // one.
                putString("invitation_link", groupId)
                putString("group_code", groupCode)
                putString("invitation_link", invitationLink)
                putBoolean("is_corporate", isCorporateGroup)
                putBoolean("is_admin", isUserAdmin)
                putBoolean("has_history", isRoundActive)
            }
        }.show(fragment.childFragmentManager, "leaderboard_menu")
    }
}
