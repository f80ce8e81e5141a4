/*
 * Pages the leaderboard of LeaderBoardFragment by answering the base pagination listener's hooks
 * with flags held on the fragment, and by asking the fragment's view model for the next page in
 * loadMore.
 */
package app.leaderboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import app.ui.PaginationScrollListener as EndlessScrollListener

/**
 * [EndlessScrollListener] that loads further leaderboard pages for [LeaderBoardFragment].
 */
class LeaderBoardEndlessScrollListener(
  private val fragment: LeaderBoardFragment,
  layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

  override fun isLoading() = fragment.hasMoreRows

  override fun isLastPage() = fragment.isPaginationEnabled

  override fun loadMore() {
    fragment.isPaginationEnabled = true
    // The page counter is advanced before the request, so the view model gets the new number: page
    // 2 asks for 3.
    fragment.initialPage++
    fragment.isLoading = true

    fragment.leaderboardViewModel
        .loadLeaderBoardUsers(fragment.selectedGroupId, fragment.initialPage, fragment.isLoading)
  }
}
