/*
 * Shares the selected item's invitation link through LinkUtils, showing progress first.
 */
package app.leaderboard

import app.bottle2.LinkUtils
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import kotlin.jvm.internal.Lambda

internal class ShareLinkAction(private val fragment: LeaderBoardFragment) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Progress is posted before the link is checked, so it turns on even when there is no
        // userItem or link and nothing is shared.
        fragment.leaderboardViewModel.showProgress.postValue(true)
        fragment.userItem?.buildShareLink()?.let { link ->
            val name = fragment.userName
            fragment.skipResumeReset = true
            LinkUtils.shareLink(
                fragment.requireContext(), link, fragment.requireActivity(), name
            )
        }
    }
}
