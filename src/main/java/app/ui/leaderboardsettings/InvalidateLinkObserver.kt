/*
 * Mirrors GenerateLinkObserver for link invalidation. Loading hides the link area behind the
 * progress bar, success forgets the stored link and shows a short toast, and anything else shows
 * an error banner. Each finished branch resets linkInvalidatedResult to null, so the outcome is
 * handled once.
 */
package app.ui.leaderboardsettings

import android.view.View
import android.widget.Toast
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

/**
 * Null values are ignored. Any state other than Loading or Success takes the else branch.
 */
internal class InvalidateLinkObserver(private val fragment: LeaderboardSettingsFragment) : (Resource<*>?) -> Unit {
    override fun invoke(invalidateLinkResourceNullable: Resource<*>?) {
        invalidateLinkResourceNullable?.let { invalidateLinkResource ->
            when {
                //loading
                (invalidateLinkResource.state == ResourceState.Loading)     -> {
                    // Hidden with INVISIBLE, so the layout keeps its space.
                    fragment.binding.linkContainer.visibility = View.INVISIBLE
                    ViewUtils.show(fragment.binding.changeNameProgressBar)
                }
                //success
                (invalidateLinkResource.state == ResourceState.Success)  -> {
                    fragment.binding.linkContainer.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)
                    // Clears the link that GenerateLinkObserver stored on success.
                    fragment.viewModel.linkUrl = null
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.link_invalidated),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Posting null means an observer attached later receives null, which the let
                    // above skips, instead of replaying the toast.
                    fragment.viewModel.linkInvalidatedResult.postValue(null)
                }
                //error
                else                                                      -> {
                    fragment.binding.linkContainer.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)
                    fragment.notifyResource(
                        invalidateLinkResource,
                        ErrorBannerState(fragment.getString(R.string.invalidate_link_error))
                    )
                    // Reset on error too, so the banner is not shown a second time for the same
                    // failure.
                    fragment.viewModel.linkInvalidatedResult.postValue(null)
                }
            }
        }

    }
}
