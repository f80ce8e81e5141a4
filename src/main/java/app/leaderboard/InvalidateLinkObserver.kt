/*
 * Shows the result of invalidating a share link: a long toast on success, or an error banner whose
 * action creates a scannable link again, while Loading does nothing.
 */
package app.leaderboard

import android.widget.Toast
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.postLoading
import com.quavelio.R
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class InvalidateLinkObserver(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val state = it as Resource<String>? ?: return
        when (state.state) {
            ResourceState.Loading -> {}
            ResourceState.Success -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.link_invalidated),
                    Toast.LENGTH_LONG
                )
                    .show()
                // Puts deleteLinkEvent back into Loading after the toast, and this observer takes
                // no action on that state.
                fragment.leaderboardViewModel.deleteLinkEvent.postLoading()
            }

            ResourceState.Error -> {
                // The banner gets the failed resource together with a retry that calls
                // createScannableLink.
                fragment.showError(
                    res = state,
                    ErrorBannerState(
                        message = fragment.getString(R.string.invalidate_link_error),
                        actionListener = {
                            fragment.createScannableLink()
                        }
                    )
                )
            }
        }
    }
}
