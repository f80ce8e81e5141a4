/*
 * A clickable text span that, when tapped, logs the skip event with its adjust token and then
 * navigates to the notification screen action with onboarding set. It draws its text extra bold,
 * underlined and white.
 */
package pairing

import app.domain.AnalyticsEvent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quavelio.R
import com.quavelio.ui.pairing.view.PairingFragment
import app.navigation.onboarding.ActionToNotificationScreen as PairingSkipAction
import app.resource.getColor
import app.resource.getFont
import app.bottle2.AnalyticsLogger

class SkipRegistrationSpan(private val fragment: PairingFragment) : ClickableSpan() {

    override fun onClick(p0: View) {
        AnalyticsLogger.logEvent(AnalyticsEvent.SWBRegistrationSkip.description, adjustToken = AnalyticsEvent.SWBRegistrationSkip.adjustSdkEventToken)
        val navigationManager = fragment.navigationManager
        val action = PairingSkipAction()
        // The destination receives isOnboarding as true through the action's arguments.
        action.arguments["isOnboarding"] = true
        navigationManager.navigateWithAnimations(action, null, false, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getFont(R.font.font_extra_bold)!!
        ds.isUnderlineText = true
        ds.color = getColor(R.color.color_white)
    }
}
