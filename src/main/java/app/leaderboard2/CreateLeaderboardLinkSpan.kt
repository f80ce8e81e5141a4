/*
 * Makes a span of text a link on the create-leaderboard screen: a tap navigates with the
 * fragment's current round duration, compensation points, compensation percentage and prize name.
 */
package app.leaderboard2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resource.getColor
import com.quavelio.R
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboard.CreateLeaderBoardFragment

class CreateLeaderboardLinkSpan(val fragment: CreateLeaderBoardFragment) : ClickableSpan()
{
    override fun onClick(view: View)
    {
        val bundle = ActionCreateLeaderBoardFragmentToHowItWorksFragment(
            fragment.roundDuration, fragment.compensationPoints, fragment.compensationPercentage, fragment.prizeName
        )
        fragment.navigationManager.navigate(bundle, null, false, false)
    }

    override fun updateDrawState(ds: TextPaint)
    {
        // Default link styling is applied first, so the two lines below override its color and
        // underline.
        super.updateDrawState(ds)
        ds.color = getColor(R.color.color_yellow)
        ds.isUnderlineText = true
    }
}
