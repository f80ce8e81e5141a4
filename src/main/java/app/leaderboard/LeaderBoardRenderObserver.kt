/*
 * Draws each page of leaderboard data into the fragment's list and header. A later page first
 * removes the last row, while the first page clears the board. The page's users then go to the
 * adapter, followed by a placeholder row when the fragment expects more pages. Only the first page
 * rebuilds the scroll listeners, the visibility check for the current user's row and the header
 * showing that user's rank, points, name, picture and vote state. The paging fields it reads and
 * sets (initialPage, pageIndex, hasMoreRows, isPaginationEnabled) are shared with the fragment and
 * the scroll listeners.
 */
package app.leaderboard

import android.content.res.ColorStateList
import androidx.lifecycle.Observer
import app.resource.ResourceUtils as ColorProvider
import app.util.formatGrouped
import app.util.formatTwoDigits
import app.util.ViewUtils.hide
import app.util.setTextSafe
import app.util.ViewUtils.show
import app.bottle2.ImageLoader
import app.dto.LeaderBoardDto
import app.dto.LeaderBoardUserDto
import com.quavelio.HealthApplication
import com.quavelio.R
import app.cyveto.LeaderboardAdapter as LeaderBoardAdapter
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import app.leaderboard.LeaderBoardEndlessScrollListener as EndlessScrollListener

class LeaderBoardRenderObserver(private val fragment: LeaderBoardFragment) : Observer<LeaderBoardDto?> {
    override fun onChanged(value: LeaderBoardDto?) {
        value?.let {
            // A page other than 1 keeps the rows already shown. Page 1 starts from an empty board.
            if (fragment.initialPage != 1) {
                // Drop the loading footer row added for the previous page
                (fragment.binding.footerBlock.leaderBoardRV.adapter as LeaderBoardAdapter).apply {

                    hasFooter = false
                    val lastIndex = items.size - 1
                    val footerItem = items.getOrNull(lastIndex)
                    // The last row is removed whenever the list is not empty. An empty list is
                    // left as it is.
                    if (footerItem != null) {
                        items.removeAt(lastIndex)
                        notifyItemRemoved(lastIndex)
                    }
                }

            } else {
                fragment.clearLeaderboard()
            }

            (fragment.binding.footerBlock.leaderBoardRV.adapter as LeaderBoardAdapter).setItems(it.users, !fragment.isLoading)
            // While pages remain (for example, initialPage 2 and pageIndex 3), an all-null
            // placeholder row with zero points is added and hasFooter is set. Otherwise
            // hasMoreRows is set to true.
            if (fragment.initialPage < fragment.pageIndex) {
                // Placeholder row shown as the loading footer
                (fragment.binding.footerBlock.leaderBoardRV.adapter as LeaderBoardAdapter).apply {
                    hasFooter = true
                    items.add(LeaderBoardUserDto(null, null, null, 0, false, false, false, null, false))
                    notifyItemInserted(items.size - 1)
                }
            } else {
                fragment.hasMoreRows = true
            }
            // Pagination is turned off after every render, whichever branch ran above.
            fragment.isPaginationEnabled = false
            if (fragment.initialPage == 1) {
                // The old scroll listeners are removed first, so reloading page 1 does not stack
                // duplicates of the two listeners added below.
                fragment.binding.footerBlock.leaderBoardRV.clearOnScrollListeners()
                val currentUserItem = it.mainUser
                // The rank string goes through Integer.parseInt, so a rank that is not numeric
                // throws NumberFormatException.
                val position =
                    if (currentUserItem != null && currentUserItem.rank != null) Integer.parseInt(
                        currentUserItem.rank
                    ) else -1
                // Converts the one-based rank to a list index, so rank "5" gives 4. Without a
                // ranked user, -1 becomes -2.
                val currentScrollPosition = position - 1
                fragment.binding.footerBlock.leaderBoardRV.addOnScrollListener(
                    LeaderBoardScrollListener(
                        fragment,
                        currentScrollPosition
                    )
                )
                val leaderboard = fragment.binding.footerBlock.leaderBoardRV
                // If the list is already laid out with no layout pending, visibility is checked
                // now. Otherwise the check waits for a layout-change listener, so it runs once
                // item positions exist.
                if (leaderboard.isLaidOut && !leaderboard.isLayoutRequested) {
                    LeaderBoardFragment.updateItemVisibility(fragment, currentScrollPosition)
                } else {
                    leaderboard.addOnLayoutChangeListener(
                        ItemVisibilityLayoutListener(
                            fragment,
                            currentScrollPosition
                        )
                    )
                }
                fragment.binding.footerBlock.leaderBoardRV.addOnScrollListener(
                    EndlessScrollListener(
                        fragment,
                        fragment.binding.footerBlock.leaderBoardRV.layoutManager
                    )
                )
                currentUserItem?.let { currentUserItem ->
                    var formattedRank: String? = null
                    if (currentUserItem.rank != null) {
                        // The rank is formatted for display from its parsed integer value. Without
                        // a rank, the rank text keeps whatever it showed before.
                        formattedRank = formatTwoDigits(Integer.parseInt(currentUserItem.rank))
                        fragment.binding.headerBlock.rankText.setTextSafe(formattedRank)
                        fragment.binding.headerBlock.rankText.text = formattedRank
                    }
                    val formattedPoints = formatGrouped(currentUserItem.points)
                    fragment.binding.headerBlock.points.setTextSafe(formattedPoints)
                    fragment.binding.headerBlock.points.text = formattedPoints
                    val formattedUsername = HealthApplication.context.getString(R.string.you)
                    fragment.binding.headerBlock.username.setTextSafe(formattedUsername)
                    fragment.binding.headerBlock.username.text = formattedUsername
                    // After the first page has loaded, an eligible user gets the marker. An
                    // ineligible user who voted gets a yellow marker and the voted icon. An
                    // ineligible user who did not vote gets white points text and no icon. Before
                    // that, only the voted icon and the points colour change.
                    if (fragment.isFirstPageLoaded) {
                        if (currentUserItem.eligible) {
                            fragment.binding.headerBlock.colorMarker.show()
                        } else {
                            if (currentUserItem.voted) {
                                fragment.binding.headerBlock.colorMarker.backgroundTintList = ColorStateList.valueOf(ColorProvider.getColor(R.color.color_yellow_20))
                                fragment.binding.headerBlock.colorMarker.show()
                                fragment.binding.headerBlock.votedIcon.show()
                            } else {
                                fragment.binding.headerBlock.votedIcon.hide()
                                fragment.binding.headerBlock.points.setTextColor(ColorProvider.getColor(R.color.color_white))

                            }
                        }

                    } else {
                        if (currentUserItem.voted) {
                            fragment.binding.headerBlock.votedIcon.show()
                        } else {
                            fragment.binding.headerBlock.votedIcon.hide()
                            fragment.binding.headerBlock.points.setTextColor(ColorProvider.getColor(R.color.color_white))
                        }
                    }
                    ImageLoader.loadProfileImage(fragment.requireContext(), currentUserItem.picture, fragment.binding.headerBlock.userPic, false)
                    // The description reads the rank back from the header text and uses the raw,
                    // unformatted points.
                    fragment.binding.footerBlock.root.contentDescription =
                        fragment.getString(if (currentUserItem.voted) R.string.you_voted_description else R.string.you_description, fragment.binding.headerBlock.rankText.text.toString(), currentUserItem.points.toString())
                } ?: run {
                    // With no current user in the data, the whole header is hidden.
                    fragment.binding.headerBlock.root.hide()
                }

            }
        }
    }
}
