/*
 * Each Resource state of the rank deletion drives the profile fragment's progress bar: Loading
 * shows it, Success and Error hide it, and only Error also passes the resource to notifyResource
 * with the delete-ranks error text.
 */
package profile.observers

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.profile.view.ProfileFragment

/**
 * Shows progress while the user's leaderboard ranks are deleted and reports a failure.
 */
class DeleteAllRanksObserver(private val fragment: ProfileFragment) : Observer<Resource<Unit>?> {
    override fun onChanged(value: Resource<Unit>?) {
        // A null emission changes nothing, so the bar keeps its last state.
        value ?: return
        when (value.state) {
            ResourceState.Loading -> fragment.binding.pbLoading.show()
            ResourceState.Success -> fragment.binding.pbLoading.hide()
            ResourceState.Error -> {
                fragment.binding.pbLoading.hide()
                fragment.notifyResource(value, ErrorBannerState(fragment.getString(R.string.delete_ranks_error)))
            }
        }
    }
}
