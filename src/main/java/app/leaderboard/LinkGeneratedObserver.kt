/*
 * Shares a generated group link. On success it builds the link from the returned group and opens
 * sharing with the fragment's user name, then returns createLinkEvent to Loading, which it
 * ignores. On error it shows a banner whose action emails about the link problem.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import app.bottle2.LinkUtils
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.postLoading
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class LinkGeneratedObserver(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val state = it as Resource<GroupLeaderboardItem?>? ?: return
        when (state.state) {
            ResourceState.Loading -> {}
            ResourceState.Success -> {
                val groupLeaderboardItem = state.data
                groupLeaderboardItem?.let { item ->
                    val link = item.buildShareLink() ?: return@let
                    val userName = fragment.userName
                    // isSharingLink is set before sharing opens.
                    fragment.isSharingLink = true
                    LinkUtils.shareLink(
                        context = fragment.requireContext(),
                        link = link,
                        activity = fragment.requireActivity(),
                        userName = userName
                    )
                    fragment.leaderboardViewModel.createLinkEvent.postLoading()
                }
            }

            ResourceState.Error -> {
                fragment.showError(
                    res = state,
                    ErrorBannerState(
                        fragment.getString(R.string.generate_link_error),
                        { LinkUtils.emailLinkGeneratingIssue(fragment.requireContext()) }
                    ),
                )
            }
        }
    }
}
