/*
 * Makes the given tracker the fragment's mode and marks it selected in the list's adapter. With no
 * adapter set, only the mode changes.
 */
package app.healthtracker

import app.cyveto.HealthTrackerAdapter
import app.domain.HealthSource
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment

class HealthTrackerTypeHandler(private val fragment: HealthTrackerFragment) : (HealthSource) -> Unit {
    override fun invoke(tracker: HealthSource) {
        fragment.mode = tracker
        fragment.binding.run {
            (rvHealthTracker.adapter as HealthTrackerAdapter?)?.setSelectedType(fragment.mode)
        }
    }
}
