/*
 * Handles link generation results on the settings screen. While loading, it hides the link area
 * and shows the progress bar. On success, it stores and shares the link, and any other state shows
 * an error banner. Both finished branches post null back to generateLinkResult, and this observer
 * ignores that null.
 */
package app.ui.leaderboardsettings

import android.view.View
import app.bottle2.LinkUtils
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

/**
 * Null values are ignored. Any state other than Loading or Success takes the else branch.
 */
internal class GenerateLinkObserver(private val fragment: LeaderboardSettingsFragment) : (Resource<*>?) -> Unit {
    override fun invoke(generateLinkResourceNullable: Resource<*>?) {
        generateLinkResourceNullable?.let { generateLinkResource ->
            when {
                //loading
                (generateLinkResource.state == ResourceState.Loading)     -> {
                    // INVISIBLE rather than GONE keeps the container's space, so the layout does
                    // not shift while the spinner shows.
                    fragment.binding.linkContainer.visibility = View.INVISIBLE
                    ViewUtils.show(fragment.binding.changeNameProgressBar)
                }
                //success
                (generateLinkResource.state == ResourceState.Success)  -> {
                    fragment.binding.linkContainer.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)

                    val link = generateLinkResource.data
                    // Kept on the view model, where InvalidateLinkObserver clears it again after a
                    // successful invalidation.
                    fragment.viewModel.linkUrl = link.toString()
                    LinkUtils.shareLink(
                        fragment.requireContext(),
                        link.toString(),
                        fragment.requireActivity(),
                        fragment.group.name
                    )
                    // Clearing the value stops LiveData from handing the same Success to a newly
                    // attached observer, which would share the link again.
                    fragment.viewModel.generateLinkResult.postValue(null)
                }
                //error
                else                                                    -> {
                    fragment.binding.linkContainer.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)
                    fragment.notifyResource(
                        generateLinkResource,
                        ErrorBannerState(fragment.getString(R.string.invalidate_link_error))
                    )
                    fragment.viewModel.generateLinkResult.postValue(null)
                }
            }
        }

    }
}
