/*
 * Clickable text that skips tracker registration. A click logs HealthTrackerRegistrationSkip with
 * its adjustSdkEventToken, stores NONE as the tracker in PrefsStore and moves the fragment
 * forward.
 */
package app.healthtracker

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.bottle2.AnalyticsLogger
import app.bottle2.PrefsStore
import app.domain.AnalyticsEvent
import app.domain.HealthSource
import app.resource.getColor
import app.resource.getFont
import com.quavelio.R
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment

class SkipRegistrationSpan(private val fragment: HealthTrackerFragment) : ClickableSpan() {
    override fun onClick(p0: View) {
        AnalyticsLogger.logEventWithDefaults(
            AnalyticsEvent.HealthTrackerRegistrationSkip.description,
            adjustSdkEventToken = AnalyticsEvent.HealthTrackerRegistrationSkip.adjustSdkEventToken
        )
        PrefsStore.healthTrackerType = HealthSource.NONE
        fragment.navigateForward()
    }

    /**
     * Replaces ClickableSpan's default link colour with white. getFont must return a font, since
     * the !! throws on null.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getFont(R.font.font_extra_bold)!!
        ds.isUnderlineText = true
        ds.color = getColor(R.color.color_white)
    }
}
