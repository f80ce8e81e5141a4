/*
 * Observer that writes each non-null subtitle into the dashboard header's subtitle text. A null
 * value keeps the previous text.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import com.quavelio.ui.dashboard.view.DashboardFragment

class SubtitleObserver(val dashboardFragment: DashboardFragment) :
    Observer<String?> {
    override fun onChanged(subtitle: String?) {
        if (subtitle == null) return
        dashboardFragment.binding.header.subtitleText.text = subtitle
    }
}
