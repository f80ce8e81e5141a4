package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.dashboard.view.DashboardFragment

/**
 * Observes the sync state.
 *
 * Sets up the list again when the state is loading and the view is ready, and
 * displays an error banner with a retry option when the sync fails.
 */
class SyncStateObserver(private val fragment: DashboardFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        // A null emission is ignored, so nothing happens until a real state arrives.
        value ?: return
        when (value.state) {
            ResourceState.Success -> {
                // The list is rebuilt on loading only when the view is ready; otherwise the call
                // is skipped, not deferred.
                if (fragment.isViewReady) {
                    fragment.setupRecyclerView()
                }
            }
            ResourceState.Error -> {
                // The banner's retry action is bound to this fragment, so a failed sync can be
                // restarted from the banner.
                fragment.notifyResource(
                    value,
                    ErrorBannerState(
                        message = fragment.getString(R.string.sync_progress_error),
                        actionLabel = fragment.getString(R.string.sync_now),
                        false, true, false, false, false,
                        actionListener = SyncRetryAction(fragment)
                    )
                )
            }
            else -> {}
        }
    }
}
