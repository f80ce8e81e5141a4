/*
 * Clickable link text for the get-started screen. A tap sets the view model's showSpan flag, the
 * same flag DialogObserver resets after opening the share sheet.
 */
package app.leaderboard4

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resource.getColor
import app.resource.getFont
import com.quavelio.R
import com.quavelio.ui.leaderboard.createLeaderboardFlow.getStarted.GetStartedLeaderBoardFragment

class LeaderboardLinkSpan(private val fragment: GetStartedLeaderBoardFragment) : ClickableSpan() {

    /**
     * postValue hands the true value to the main thread, so observers see it a little later rather
     * than during this call.
     */
    override fun onClick(widget: View) {
        // tell the fragment to navigate to share dialog
        fragment.viewModel.showSpan.postValue(true)
    }

    override fun updateDrawState(ds: TextPaint) {
        // bold, underlined, white link text
        ds.typeface= getFont(R.font.font_extra_bold)!!
        ds.isUnderlineText = true
        ds.color= getColor(R.color.color_white)
    }
}
