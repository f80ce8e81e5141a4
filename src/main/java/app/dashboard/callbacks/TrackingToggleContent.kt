/*
 * Provides Compose content for the card that starts tracking. Choosing an activity sets the view
 * model flag, saves that activity as running, stores the start time as text, clears any manual
 * pause, and then scrolls to the tracking card.
 */
package app.dashboard.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.bottle2.LocaleUtils
import app.bottle2.ObreNiaPrefs
import app.obrenia.TrackingCard
import com.quavelio.ui.dashboard.view.DashboardFragment
import java.text.SimpleDateFormat
import java.util.Date

class TrackingToggleContent(private val fragment: DashboardFragment) {
    @Composable
    operator fun invoke() {
        val isTracking = remember { derivedStateOf { fragment.kpiViewModel.flag.value } }
        TrackingCard(isTracking.value, { activity ->
            fragment.kpiViewModel.setFlag(true)
            ObreNiaPrefs.saveActivityState(fragment.requireContext(), activity, true)
            // The start time is stored in the yyyy-MM-dd HH:mm:ss pattern using the app locale, so
            // reading it back needs the same pattern.
            val sdfDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getAppLocale())
            val startTime = sdfDate.format(Date())
            val editor = ObreNiaPrefs.getPrefs(fragment.requireContext()).edit()
            editor.putString("activityStartTime", startTime)
            editor.apply()
            ObreNiaPrefs.clearManualPause(fragment.requireContext())
            // Posting defers the scroll until queued work on the container has run, so
            // actionTracking's y is read later.
            fragment.binding2.container.post(
                { fragment.binding2.scroll.scrollToY(fragment.binding2.actionTracking.y.toInt()) }
            )
        })
    }
}
