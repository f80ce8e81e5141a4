/*
 * Renders leaderboard load results on the fragment. Loading disables the banner action, Success
 * fills the banner and list and replaces the shimmer placeholders, and Error shows an error banner
 * whose message and button state depend on whether a later page failed. On Success it also writes
 * groupName and clears isCapturedRank, both read by RankUpdateObserver to decide whether to show
 * the rank change screen, then calls rank on the view model for the selected group.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import app.dto.LeaderBoardDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.ui.leaderboard.LeaderBoardFragment

internal class LeaderboardStateObserver(
    private val fragment: LeaderBoardFragment
) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        resource?.let { res ->
            with(fragment) {
                when (res.state) {
                    // Loading hides the card and disables the banner action until data arrives.
                    ResourceState.Loading -> {
                        ViewUtils.hide(binding.cardLayout.root)
                        binding.prizesLayout.banner.binding.btnAction.isEnabled = false
                    }
                    ResourceState.Success -> {
                        // Success is expected to carry a LeaderBoardDto; each !! throws if the dto
                        // or that count is missing.
                        val dto = res.data as LeaderBoardDto?
                        val totalCount = dto?.totalCount!!
                        val usersWhoVoted = dto.usersWhoVotedCount!!
                        // targetReached is kept as isFirstPageLoaded and passed to the banner as
                        // dataLoaded.
                        isFirstPageLoaded = dto.targetReached
                        val eligible = dto.eligible
                        val target = dto.target!!
                        val completedFromTarget = dto.completedFromTarget!!
                        // A missing usersNeeded becomes 0 instead of throwing, unlike the other
                        // counts.
                        val usersNeeded = dto.usersNeeded ?: 0
                        val data = dto.users
                        // The banner is bound only on the first page and only once userDelegate is
                        // set; later pages leave its figures as they were.
                        if (currentPageIndex == 1 && userDelegate != null) {
                            binding.prizesLayout.banner.bindData(
                                showBanner = false,
                                eligible = eligible,
                                dataLoaded = isFirstPageLoaded,
                                score = score,
                                rank = rank,
                                totalCount = totalCount,
                                target = target,
                                completedFromTarget = completedFromTarget,
                                usersNeeded = usersNeeded,
                                usersWhoVotedCount = usersWhoVoted,
                                userDelegate = userDelegate,
                                dataItems = data
                            )
                        }
                        // Re-enabled on every page, which undoes the disabling from Loading or a
                        // non-paging Error.
                        binding.prizesLayout.banner.binding.btnAction.isEnabled = true
                        timber.log.Timber.d(res.data.toString())
                        // Every Success shows the real list and banner and stops and hides both
                        // shimmers.
                        with(binding.listLayout) {
                            ViewUtils.show(leaderBoardRV)
                            ViewUtils.hide(shimmerFrameLayout)
                            shimmerFrameLayout.stopShimmer()
                        }
                        with(binding.prizesLayout) {
                            ViewUtils.show(banner)
                            ViewUtils.hide(bannerShimmer)
                            bannerShimmer.stopShimmer()
                        }
                        // Clearing this flag lets RankUpdateObserver show the rank change screen
                        // again for this result.
                        isCapturedRank = false
                        // groupName receives the main user's rank; RankUpdateObserver converts it
                        // with toInt as the current rank.
                        groupName = dto.mainUser?.rank
                        // Nothing is requested when no group is selected.
                        selectedGroupId?.let { id ->
                            leaderboardViewModel.rank(id)
                        }
                    }
                    ResourceState.Error -> {
                        val it = res.data as LeaderBoardDto?
                        val isPagingError = it?.isPaging ?: false
                        val snackBarMessage = when (isPagingError) {
                            true -> getString(R.string.get_leaderboard_paging_error)
                            else -> getString(R.string.get_leaderboard_error)
                        }
                        // The button stays enabled only for a paging error; a first-page error
                        // leaves it disabled until the next Success.
                        binding.prizesLayout.banner.binding.btnAction.isEnabled = isPagingError
                        // LeaderBoardClickListener receives the same isPagingError flag that chose
                        // the message.
                        notifyResource(res, ErrorBannerState(
                            message = snackBarMessage,
                            actionListener = LeaderBoardClickListener(this, isPagingError)
                        ))
                    }
                }
            }
        }
    }
}
