/*
 * A clickable text span for skipping the notification decision. A click logs the skip and
 * completes the onboarding step without requesting any permission. When the span is drawn, it is
 * styled extra-bold, underlined and white.
 */
package app.notification

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.resource.getColor
import app.resource.getFont
import com.quavelio.R
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment.Companion.completeStep

class SkipDecisionSpan(val fragment: NotificationScreenFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        logLogic(fragment.lifecycleScope, "User decided to skip decision on notifications", AnalyticsFeature.Notification)

        fragment.completeStep()
    }

    /**
     * Without a call to super, the default link styling is never applied, so underline and colour
     * are both set here.
     */
    override fun updateDrawState(ds: TextPaint) {
        with(ds) {
            // The font lookup is asserted non-null, so a missing font throws while the span is
            // drawn.
            typeface = getFont(R.font.font_extra_bold)!!
            isUnderlineText = true
            color = getColor(R.color.color_white)
        }
    }
}
