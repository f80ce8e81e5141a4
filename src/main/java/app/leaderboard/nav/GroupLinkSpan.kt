/*
 * A tappable text span on the voting screen. A tap navigates with
 * ActionLeaderboardVotingToCreateLeaderBoardName built from the fragment's round duration and
 * minimum users needed, and the span draws its text underlined in the extra-bold font with
 * color_white.
 */
package app.leaderboard.nav

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resource.getColor
import app.resource.getFont
import com.quavelio.R
import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment

class GroupLinkSpan(private val fragment: LeaderboardVotingFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.navigationManager.navigate(
            ActionLeaderboardVotingToCreateLeaderBoardName(
                fragment.roundDuration,
                fragment.minimumUsersNeeded
            ),
            null,
            false,
            false
        )
    }

    /**
     * Replaces ClickableSpan's default styling, which would otherwise use the paint's link color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getFont(R.font.font_extra_bold)!!
        ds.isUnderlineText = true
        ds.color =
            getColor(R.color.color_white)
    }
}
