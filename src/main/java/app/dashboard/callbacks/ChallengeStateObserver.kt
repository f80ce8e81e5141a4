/*
 * Reacts to a challenge action's result on the dashboard. Success and error both dismiss and drop
 * the fragment's dialog, and then success calls onSyncComplete while error shows the
 * abort-challenge error banner. Null values and other states change nothing.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment

class ChallengeStateObserver(private val fragment: DashboardFragment) : Observer<Resource<Unit>?> {
    override fun onChanged(value: Resource<Unit>?) {
        value ?: return
        when (value.state) {
            ResourceState.Success -> {
                fragment.dialog?.dismiss()
                // Nulling the reference keeps a later update from dismissing the same dialog
                // again.
                fragment.dialog = null
                fragment.onSyncComplete()
            }
            ResourceState.Error -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
                fragment.notifyResource(
                    value,
                    ErrorBannerState(fragment.getString(R.string.abort_challenge_error))
                )
            }
            else -> {}
        }
    }
}
