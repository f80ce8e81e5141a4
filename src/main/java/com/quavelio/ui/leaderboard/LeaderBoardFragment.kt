/*
 * Runs the leaderboard screen. On view creation it sets up the list, shows loading shimmers on the
 * banner and the list, attaches one observer to each LiveData of LeaderBoardViewModel and to the
 * join result of the activity-scoped MainViewModel, and then requests the first load. Each
 * observer receives the fragment and works through its public state fields and helper methods,
 * such as showRecyclerView, clearLeaderboard and updateItemVisibility. onStart reloads only on
 * starts after the first one. onResume clears the selected group unless skipResumeReset was set,
 * and that flag holds for a single start/resume pass.
 */
package com.quavelio.ui.leaderboard

import app.cyveto.LeaderboardAdapter
import app.bottle2.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import app.di.viewBinding
import app.dto.PrizeTypeDto
import app.leaderboard.GroupSelectedObserver
import app.leaderboard.InvalidateLinkObserver
import app.leaderboard.ItemActionObserver
import app.leaderboard.JoinResultObserver
import app.leaderboard.LeaderBoardRenderObserver
import app.leaderboard.LeaderBoardViewModel
import app.leaderboard.LeaderboardItemHandler
import app.leaderboard.LeaderboardStateObserver
import app.leaderboard.LeaderboardStateObserver2
import app.leaderboard.QuavaTroObserver
import app.leaderboard.LinkGeneratedObserver
import app.leaderboard.OpenPickLeaderboardAction
import app.leaderboard.ProgressObserver
import app.leaderboard.RankCountObserver
import app.leaderboard.RankUpdateObserver
import app.leaderboard.RoundInfoObserver
import app.leaderboard.ShareLinkObserver
import app.leaderboard.ShareRequestObserver
import app.logging.Logger
import app.main.MainViewModel
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

/**
 * Screen displaying the leaderboard.
 * It observes data from [LeaderBoardViewModel] and updates the UI accordingly.
 */
class LeaderBoardFragment : BaseBottomNavFragment(R.layout.leaderboard_main_screen) {
    /**
     * The binding is produced by LeaderBoardBindingFactory.bind, so a layout missing any required
     * ID fails on first access.
     */
    val binding by viewBinding(LeaderBoardBindingFactory::bind)
    var pageIndex = 0
    var isPaginationEnabled = false
    var hasMoreRows = false
    var isLoadingMore = false
    @JvmField var selectedGroupId: String? = null
    var selectedUserId: String? = null
    var isBannerVisible = false
    var isLoading = false
    var skipResumeReset: Boolean = false

    var groupName: String? = null
    var userName: String? = null
    var userItem: GroupLeaderboardItem? = null
    var score: Double? = null
    var rank: Int? = null
    var previousRank: Int? = null
    var isFirstPageLoaded = false
    var isRoundActive = false
    var userDelegate: PrizeTypeDto? = null
    /**
     * Fragment-scoped, but created by DiViewModelFactory, so the instance comes from the DI
     * container.
     */
    val leaderboardViewModel: LeaderBoardViewModel by viewModels { DiViewModelFactory(this) }

    /**
     * Shared with the hosting activity, so the join result it emits can come from outside this
     * screen.
     */
    val groupViewModel: MainViewModel by activityViewModels()
    var initialPage = 1
    var isFirstStart = true
    var emptyText = ""
    var emptyGroupText = ""

    override fun onResume() {
        super.onResume()
        // onStart runs before onResume, so a true flag skips both the reload in onStart and the
        // reset here. It is then cleared, and the next return resets as usual.
        if (!skipResumeReset) {
            selectedGroupId = null
        }
        skipResumeReset = false
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated sets isFirstStart to true after calling loadLeaderboards(true). Trace:
        // view created and loaded, then the first onStart skips loading and sets the flag false;
        // after a stop and a later start, onStart calls loadLeaderboards(false).
        if (!skipResumeReset && !isFirstStart) {
            leaderboardViewModel.loadLeaderboards(false)
        }
        isFirstStart = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.e("leaderboard result: onViewCreated ${leaderboardViewModel.leaderboardState.value}")
        AnalyticsLogger.logEventWithDefaults("viewed leaderboard")
        // The banner gets the view's lifecycle scope, so coroutines it launches there are
        // cancelled when the view lifecycle reaches DESTROYED.
        binding.listBlock.prizesBanner.pendingJob = viewLifecycleOwner.lifecycleScope
        setupRecyclerView()
        showLeaderboardShimmer()
        showBanner()

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed. A recreated
        // view therefore registers a fresh set without stacking duplicates.
        leaderboardViewModel.shareRequest.observe(viewLifecycleOwner, ShareRequestObserver(this))
        leaderboardViewModel.roundInfo.observe(viewLifecycleOwner, RoundInfoObserver(this))
        leaderboardViewModel.groupSelected.observe(viewLifecycleOwner, GroupSelectedObserver(this))
        leaderboardViewModel.shareLink.observe(viewLifecycleOwner, ShareLinkObserver(this))
        leaderboardViewModel.quavaTro.observe(viewLifecycleOwner, QuavaTroObserver(this))
        leaderboardViewModel.itemAction.observe(viewLifecycleOwner, ItemActionObserver(this))
        leaderboardViewModel.progress.observe(viewLifecycleOwner, ProgressObserver(this))
        groupViewModel.joinResult.observe(viewLifecycleOwner, JoinResultObserver(this))
        leaderboardViewModel.leaderboardData.observe(viewLifecycleOwner, LeaderBoardRenderObserver(this))
        leaderboardViewModel.rankCount.observe(viewLifecycleOwner, RankCountObserver(this))
        leaderboardViewModel.leaderboardItem.observe(viewLifecycleOwner, LeaderboardItemHandler(this))
        leaderboardViewModel.leaderboardState.observe(viewLifecycleOwner, LeaderboardStateObserver(this))
        leaderboardViewModel.rankUpdate.observe(viewLifecycleOwner, RankUpdateObserver(this))
        leaderboardViewModel.leaderboardStateUpdate.observe(viewLifecycleOwner, LeaderboardStateObserver2(this))
        leaderboardViewModel.linkGenerated.observe(viewLifecycleOwner, LinkGeneratedObserver(this))
        leaderboardViewModel.invalidateLink.observe(viewLifecycleOwner, InvalidateLinkObserver(this))

        binding.listBlock.prizesBanner.setNameClickListener(OpenPickLeaderboardAction(this))

        // Set after the load call so that the onStart following view creation does not request the
        // groups a second time.
        leaderboardViewModel.loadLeaderboards(true)
        isFirstStart = true
    }

    private fun setupRecyclerView() {
        binding.footerBlock.leaderboardList.layoutManager = LinearLayoutManager(requireContext())
        val leaderboardAdapter = LeaderboardAdapter()
        // votesVisible is copied from isFirstPageLoaded once, at setup. On a new fragment that
        // value is false.
        leaderboardAdapter.votesVisible = isFirstPageLoaded
        binding.footerBlock.leaderboardList.adapter = leaderboardAdapter
    }

    private fun showBanner() {
        binding.listBlock.run {
            prizesBanner.hide()
            shimmerLayout.show()
            shimmerLayout.startShimmer()
        }
    }

    private fun showLeaderboardShimmer() {
        binding.footerBlock.run {
            leaderboardList.hide()
            shimmerView.show()
            shimmerView.startShimmer()
        }
    }

    /**
     * Hides the header card when the target row is on screen or the list is empty, and shows it
     * otherwise. Example with rows 3 to 10 visible: position 5 is in range, so the header is
     * hidden; position 0 has no laid-out view and is out of range, so the header is shown.
     */
    fun updateItemVisibility(position: Int) {
        val layoutManager =
            binding.footerBlock.leaderboardList.layoutManager as LinearLayoutManager

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        val targetView = layoutManager.findViewByPosition(position)

        // True only when the target row is laid out but not completely visible under either
        // end-point inclusion setting. A null view, meaning a row not laid out, never fails this
        // check.
        val targetFailsBoundsCheck = targetView != null &&
                !(layoutManager.isViewPartiallyVisible(targetView, true, true) &&
                        layoutManager.isViewPartiallyVisible(targetView, true, false))

        // The itemCount test covers an empty list, where findFirstVisibleItemPosition and
        // findLastVisibleItemPosition return -1.
        if (targetFailsBoundsCheck ||
            layoutManager.itemCount == 0 ||
            (position in firstVisible..lastVisible)
        ) {
            binding.headerBlock.cardRoot.hide()
            // Padding is removed only when more rows exist and the list cannot scroll further
            // down, so the last rows are not left behind bottom padding.
            if (hasMoreRows && !binding.footerBlock.leaderboardList.canScrollVertically(1)) {
                binding.footerBlock.leaderboardList.setPadding(0, 0, 0, 0)
            }
        } else {
            binding.headerBlock.cardRoot.show()
        }
    }

    // Members the observers of this screen use.
    var isCapturedRank = false
    var isSharingLink = false
    /**
     * Returns initialPage, not pageIndex.
     */
    val currentPageIndex get() = initialPage

    fun showRecyclerView() {
        binding.footerBlock.leaderboardList.show()
        binding.footerBlock.shimmerView.hide()
        binding.footerBlock.shimmerView.stopShimmer()
    }

    /** The list's loading shimmer, until the group's first page is shown (LeaderboardStateObserver hides it). */
    fun showProgressBar() {
        // Only makes the shimmer visible. It neither starts the animation nor hides the list.
        binding.footerBlock.shimmerView.show()
    }

    /** Empties the list before the first page of a group is shown. */
    fun clearLeaderboard() {
        (binding.footerBlock.leaderboardList.adapter as? LeaderboardAdapter)?.let {
            // The items list is emptied in place and the whole list is redrawn. The safe cast
            // makes this a no-op when the adapter is not a LeaderboardAdapter.
            it.items.clear()
            it.notifyDataSetChanged()
        }
    }

    /**
     * Forwards to notifyResource.
     */
    fun showError(res: app.resource.Resource<*>, errorBannerState: app.ui.ErrorBannerState) =
        notifyResource(res, errorBannerState)

    /** Asks for a new invite link of the selected group. */
    fun createScannableLink() {
        // Does nothing when no group is selected.
        selectedGroupId?.let { leaderboardViewModel.createLink(it) }
    }

    /** Loads the groups again. */
    fun fetchData() {
        // Passes false, as onStart does on later starts, while the first load in onViewCreated
        // passes true.
        leaderboardViewModel.loadLeaderboards(false)
    }

    companion object {
        /**
         * Static forwarder to the instance method.
         */
        fun updateItemVisibility(fragment: LeaderBoardFragment, position: Int) =
            fragment.updateItemVisibility(position)
    }
}
